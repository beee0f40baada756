// Stand-in for the billing helper's listener under its shrunk name (billing is not rebuilt here).
package a.b.a.a;

public abstract class q {
    /** The ads were bought off. */
    public void a() {
    }

    /** Ads are to show. */
    public void b() {
    }
}
