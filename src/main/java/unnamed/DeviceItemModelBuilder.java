package unnamed;

/** The setters of a device row's model. */
public interface DeviceItemModelBuilder {
}
