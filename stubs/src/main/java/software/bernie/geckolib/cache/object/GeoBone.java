// Stand-in for GeckoLib's GeoBone: a named bone of a geometry that can be hidden.
package software.bernie.geckolib.cache.object;

public class GeoBone {
    private final String name;
    private boolean hidden;

    public GeoBone(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }

    @Override public String toString() { return name + (hidden ? " (hidden)" : ""); }
}
