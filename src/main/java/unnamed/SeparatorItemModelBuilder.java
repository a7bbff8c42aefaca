package unnamed;

/** The chainable setters of SeparatorItemModel_. */
public interface SeparatorItemModelBuilder {

}
