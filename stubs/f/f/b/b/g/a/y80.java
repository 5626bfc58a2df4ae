package f.f.b.b.g.a;

import android.os.RemoteException;

/** Stand-in for the ad library's native ad implementation; a_4.p() releases it. */
public class y80 extends f.f.b.b.a.b0.b {
    public final y80 a_4 = this;
    public boolean released;

    public y80(String headline, String body) {
        this.headline = headline;
        this.body = body;
    }

    public void p() throws RemoteException {
        released = true;
    }
}
