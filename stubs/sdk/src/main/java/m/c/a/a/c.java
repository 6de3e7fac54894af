package m.c.a.a;

/** Stand-in for the G+H adapter's class-loader hook lock (not served): a once-only flag. */
public final class c {
    public static final c a = new c();
    public boolean b;
}
