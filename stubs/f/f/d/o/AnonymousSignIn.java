package f.f.d.o;

import java.util.UUID;

import f.f.b.b.j.i_2;

/** Stand-in for Firebase's anonymous sign-in: each sign-in is a new anonymous user id. */
public final class AnonymousSignIn {
    private AnonymousSignIn() {
    }

    public static i_2 signIn() {
        i_2 task = new i_2();
        task.setResult(new c(UUID.randomUUID().toString()));
        return task;
    }
}
