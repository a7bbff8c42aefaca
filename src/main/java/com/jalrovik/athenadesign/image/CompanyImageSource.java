/*
 * Lets any object that can supply an image URL and a fallback character fill an ImageBinding. When
 * the URL is null or empty, the upper-cased character is shown in binding.initial. Otherwise
 * binding.image is shown and the URL is loaded with Glide into it, using rounded-corner options.
 * If loading fails, the same initial is shown in place of the image. The image view and the
 * initial view are always toggled as a pair, so exactly one of them is visible.
 */
package com.jalrovik.athenadesign.image;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.functions.Function1;
import unnamed.ImageBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.Utils;

public interface CompanyImageSource {
   String getImageUrl();
   char getFallbackChar();

   public static final class CompanyImageHelper {
      public static void prepareCompanyImage(CompanyImageSource source, ImageBinding binding) {
         Intrinsics.checkNotNullParameter(binding, "binding");
         String imageUrl = source.getImageUrl();
         // An empty string is treated the same as null, so no Glide request is started for it.
         if (imageUrl == null || imageUrl.length() == 0) {
            showFallbackInitial(binding, source.getFallbackChar());
         } else {
            // The initial is hidden before loading, so a previous fallback does not linger.
            binding.image.setVisibility(View.VISIBLE);
            binding.initial.setVisibility(View.GONE);
            RequestBuilder<Drawable> request = Glide.with(binding.getRoot().getContext())
                  .load(source.getImageUrl())
                  .apply(RequestOptions.bitmapTransform(new RoundedCorners(Utils.getPx(4))));
            Intrinsics.checkNotNullExpressionValue(request,  "with(binding.root.contex…rm(RoundedCorners(4.px)))");

            // Shows the fallback initial when the image fails to load
            final class ShowFallbackOnError extends Lambda<Boolean> implements Function1<GlideException, Boolean> {
               public ShowFallbackOnError() {
                  super(1);
               }

               @Override
               public final Boolean invoke(GlideException error) {
                  // The fallback character is read from source again when the error arrives, not
                  // captured when the request was built.
                  CompanyImageSource.CompanyImageHelper.showFallbackInitial(binding, source.getFallbackChar());
                  return true;
               }
            }
            Utils.onError(request, new ShowFallbackOnError()).into(binding.image);
         }
      }

      public static void showFallbackInitial(ImageBinding binding, char fallbackChar) {
         // The text is the character upper-cased; for example 'a' becomes "A".
         binding.initial.setText(String.valueOf(Character.toUpperCase(fallbackChar)));
         binding.initial.setVisibility(View.VISIBLE);
         binding.image.setVisibility(View.GONE);
      }
   }
}
