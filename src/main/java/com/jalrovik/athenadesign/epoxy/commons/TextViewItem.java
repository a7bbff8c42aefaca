/*
 * Abstract text view holding an optional automation id and an enabled flag, which applyProps
 * applies together: a null enabled flag counts as true, and a non-null automation id becomes the
 * view id.
 */
package com.jalrovik.athenadesign.epoxy.commons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ViewUtils;

/**
 * Every constructor ends in the three-argument one, so itemEnabled always starts as true.
 */
@StabilityInferred(
   parameters = 0
)
public abstract class TextViewItem extends AppCompatTextView {
   public Integer automationId;
   public Boolean itemEnabled;

   public TextViewItem(Context context) {
      this(context, null, 0, 6, null);
   }

   public TextViewItem(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, null);
   }

   public TextViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.itemEnabled = true;
   }

   // Bits in mask select which arguments fall back to their defaults.
   public TextViewItem(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // E.g. mask 6 has bits 2 and 4 set, giving null attrs and defStyleAttr 0; mask 4 keeps attrs
      // and only zeroes defStyleAttr.
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public Integer getAutomationId() {
      return this.automationId;
   }

   public void setAutomationId(Integer automationId) {
      this.automationId = automationId;
   }

   public void applyProps() {
      Boolean enabled = this.isItemEnabled();
      // Default used when itemEnabled has been set to null.
      boolean isEnabled = true;
      if (enabled != null) {
         isEnabled = enabled;
      }

      ViewUtils.setupIsEnabled(this, isEnabled);
      Number id = this.getAutomationId();
      // Without an automation id the current view id is left unchanged.
      if (id != null) {
         this.setId(id.intValue());
      }

   }

   public void setItemEnabled(Boolean itemEnabled) {
      this.itemEnabled = itemEnabled;
   }

   public Boolean isItemEnabled() {
      return this.itemEnabled;
   }
}
