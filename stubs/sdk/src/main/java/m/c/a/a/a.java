package m.c.a.a;

import android.content.Context;

/** Stand-in for the G+H adapter's class-loader hook (not served): hooks nothing and reports success. */
public abstract class a {
    public abstract boolean c();

    private static a plain() {
        return new a() {
            @Override
            public boolean c() {
                return true;
            }
        };
    }

    public static a b(Context context) {
        return plain();
    }

    public static a c(Context context) {
        return plain();
    }

    public static a d(Context context) {
        return plain();
    }

    public static a e(Context context) {
        return plain();
    }
}
