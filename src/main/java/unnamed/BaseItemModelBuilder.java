package unnamed;

/** What LegacyHubModel_ is built as: a device row, a section row and a legacy hub row at once. */
public interface BaseItemModelBuilder extends DeviceItemModelBuilder, SectionItemModelBuilder, LegacyHubModelBuilder {
}
