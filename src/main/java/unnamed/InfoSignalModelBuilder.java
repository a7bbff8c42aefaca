/*
 * Declares setters that each return the builder, so an info row's connection level, icon, mode,
 * title, value text and enabled flag can be set in one chained expression.
 */
package unnamed;

/** The chainable setters of InfoSignalModel_. */
public interface InfoSignalModelBuilder {
    InfoSignalModelBuilder connectionLevel(Integer connectionLevel);
    InfoSignalModelBuilder automationId(Integer automationId);
    InfoSignalModelBuilder icon(Icon icon);
    InfoSignalModelBuilder mode(InfoComponentMode mode);
    InfoSignalModelBuilder value(int stringRes);
    InfoSignalModelBuilder title(int stringRes);
    InfoSignalModelBuilder itemEnabled(Boolean itemEnabled);
}
