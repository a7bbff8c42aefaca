/*
 * Immutable value holding an alarm source byte, a device type byte and an integer device id, with
 * equality, hashing and string form based on exactly these three fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class TriggerDevice {
   /**
    * The Companion declares no members; its marker-taking constructor only forwards to the
    * no-argument one.
    */
   public static final Companion Companion = new Companion(null);
   public final byte alarmSource;
   public final byte deviceType;
   public final int deviceId;

   public TriggerDevice(byte alarmSource, byte deviceType, int deviceId) {
      this.alarmSource = alarmSource;
      this.deviceType = deviceType;
      this.deviceId = deviceId;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TriggerDevice)) {
         return false;
      } else {
         TriggerDevice that = (TriggerDevice)other;
         // Fields are compared in declaration order, and the first mismatch returns false.
         if (this.alarmSource != that.alarmSource) {
            return false;
         } else if (this.deviceType != that.deviceType) {
            return false;
         } else {
            return this.deviceId == that.deviceId;
         }
      }
   }

   public final byte getAlarmSource() {
      return this.alarmSource;
   }

   public final int getDeviceId() {
      return this.deviceId;
   }

   public final byte getDeviceType() {
      return this.deviceType;
   }

   @Override
   public int hashCode() {
      // The bytes widen to int with their sign, so a source byte 0x80 widens to -128. For example,
      // source 1, type 2 and id 3 give (1*31+2)*31+3 = 1026. Overflow wraps without error.
      return (this.alarmSource * 31 + this.deviceType) * 31 + this.deviceId;
   }

   @Override
   public String toString() {
      return "TriggerDevice(alarmSource=" + this.alarmSource + ", deviceType=" + this.deviceType
            + ", deviceId=" + this.deviceId + ")";
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
