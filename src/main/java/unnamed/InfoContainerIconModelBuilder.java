package unnamed;

/** The chainable setters of InfoContainerIconModel_. */
public interface InfoContainerIconModelBuilder {

}
