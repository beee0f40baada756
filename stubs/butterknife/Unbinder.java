// Stand-in for ButterKnife's Unbinder: what a view binding is undone with.
package butterknife;

public interface Unbinder {
    /** unbind. */
    void a();
}
