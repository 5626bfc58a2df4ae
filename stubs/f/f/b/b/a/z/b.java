package f.f.b.b.a.z;

import f.f.b.b.a.m;

/** Stand-in for the app-open ad's load callback: a() failed, b() loaded. */
public abstract class b {
    public void a(m error) {
    }

    public void b(Object ad) {
    }
}
