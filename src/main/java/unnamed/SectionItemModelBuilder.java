package unnamed;

/** The setters of a row that sits in a section (borders, crop, radius). */
public interface SectionItemModelBuilder {
}
