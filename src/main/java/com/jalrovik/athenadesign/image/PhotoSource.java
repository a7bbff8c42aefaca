/*
 * Models where a photo comes from: a Bitmap, a Drawable, a resource id or a URL string. Each is a
 * final subclass of PhotoSource. Every subclass defines equals and hashCode over its single value.
 * Equality only holds between instances of the same subclass, so a ResPhoto and a UrlPhoto never
 * match. PreviewImageModel_ relies on this equals to decide whether a photo changed. Only UrlPhoto
 * takes its value through a constructor and rejects null. The other three expose a public mutable
 * field that is set after construction.
 */
package com.jalrovik.athenadesign.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public abstract class PhotoSource {
   public PhotoSource() {
   }

   /**
    * Takes a marker argument that is ignored and just runs the no-argument constructor. UrlPhoto
    * reaches it with super(null).
    */
   public PhotoSource(DefaultConstructorMarker $constructor_marker) {
      this();
   }

   /**
    * Declared abstract so that every subclass must supply its own value-based equality and hash.
    */
   @Override
   public abstract boolean equals(Object other);

   @Override
   public abstract int hashCode();

   @StabilityInferred(parameters = 0)
   public static final class BitmapPhoto extends PhotoSource {
      public Bitmap bitmap;

      public final Bitmap getBitmap() {
         return this.bitmap;
      }

      public String toString() {
         return "Bitmap(bitmap=" + this.bitmap + ")";
      }

      public int hashCode() {
         // The hash is the Bitmap's own hash, so it agrees with the areEqual comparison below only
         // as far as Bitmap's equals and hashCode agree.
         return this.bitmap.hashCode();
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PhotoSource.BitmapPhoto)) {
            return false;
         } else {
            PhotoSource.BitmapPhoto that = (PhotoSource.BitmapPhoto)other;
            return Intrinsics.areEqual(this.bitmap, that.bitmap);
         }
      }
   }

   @StabilityInferred(parameters = 0)
   public static final class DrawablePhoto extends PhotoSource {
      public Drawable drawable;

      public final Drawable getDrawable() {
         return this.drawable;
      }

      public String toString() {
         return "Drawable(drawable=" + this.drawable + ")";
      }

      public int hashCode() {
         // Hashes the wrapped Drawable, matching the areEqual comparison in equals.
         return this.drawable.hashCode();
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PhotoSource.DrawablePhoto)) {
            return false;
         } else {
            PhotoSource.DrawablePhoto that = (PhotoSource.DrawablePhoto)other;
            return Intrinsics.areEqual(this.drawable, that.drawable);
         }
      }
   }

   @StabilityInferred(parameters = 0)
   public static final class ResPhoto extends PhotoSource {
      public int resId;

      public final int getResId() {
         return this.resId;
      }

      public String toString() {
         return "Res(resId=" + this.resId + ")";
      }

      public int hashCode() {

         // The resource id itself serves as the hash. For example, resId 42 hashes to 42, and
         // equal ids always give equal hashes.
         return resId;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PhotoSource.ResPhoto)) {
            return false;
         } else {
            PhotoSource.ResPhoto that = (PhotoSource.ResPhoto)other;
           // Plain int comparison, since the id is a primitive.
           return this.resId == that.resId;
         }
      }
   }

   @StabilityInferred(parameters = 0)
   public static final class UrlPhoto extends PhotoSource {
      public final String url;

      public UrlPhoto(String url) {
         super(null);
         // Rejects a null url before the field is assigned, so getUrl, hashCode and equals can use
         // the string without a null check.
         Intrinsics.checkNotNullParameter(url, "url");
         this.url = url;
      }

      public final String getUrl() {
         return this.url;
      }

      public String toString() {
         return "Url(url=" + this.url + ")";
      }

      public int hashCode() {
         // Two UrlPhoto instances with the same url text hash alike, because String.hashCode
         // depends only on the characters.
         return this.url.hashCode();
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PhotoSource.UrlPhoto)) {
            return false;
         } else {
            PhotoSource.UrlPhoto that = (PhotoSource.UrlPhoto)other;
            return Intrinsics.areEqual(this.url, that.url);
         }
      }
   }
}
