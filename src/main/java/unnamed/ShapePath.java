/*
 * Immutable description of one shape path, made up of a name, an index, shape data and a hidden
 * flag, that becomes a ShapePathContent when animation content is built.
 */
package unnamed;

public final class ShapePath implements ContentModelSpec {
  public final String name;
  public final int index;
  public final ShapeValueSource shapeModel;
  public final boolean hidden;

  public ShapePath(String name, int index, ShapeValueSource shapeModel, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shapeModel = shapeModel;
    this.hidden = hidden;
  }

  @Override
  public final ItemNode createContent(AnimationHost host, AnimationComposition animationComposition, LayerBase baseLayer) {
    // The composition argument is not used; the content receives the host, the layer and this
    // model.
    return new ShapePathContent(host, baseLayer, this);
  }

  @Override
  public final String toString() {
    // hidden and shapeModel are left out of the string.
    return "ShapePath{" + "name=" + name + ", index=" + index + '}';
  }
}
