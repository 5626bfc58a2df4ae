/*
 * Shared singleton listener whose a() ignores the status it receives.
 */
package app.ads.callbacks;

public final class NoOpAdListener implements f.f.b.b.a.x.c {
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();

    @Override
    public final void a(f.f.b.b.a.x.b status) {
    }
}
