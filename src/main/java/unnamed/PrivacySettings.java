/*
 * Read-only flags for the privacy notice and photo-on-demand features.
 */
package unnamed;

/**
 * Specifies which privacy features are supported.
 */
public interface PrivacySettings {

    boolean getShowPrivacyNotice();

    boolean getPhotoOnDemandSupported();
}
