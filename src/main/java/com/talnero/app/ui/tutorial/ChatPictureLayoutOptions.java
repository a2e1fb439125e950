/*
 * Holds display settings for a highlight overlay, each starting at a fixed default. Code in this
 * package creates instances and changes some settings through package-private setters, while
 * radius can be read and set from anywhere.
 */
package com.talnero.app.ui.tutorial;

import android.graphics.Color;

import com.talnero.app.ui.tutorial.layout.LayoutDimens;

public class ChatPictureLayoutOptions {
  /**
   * An ARGB int: black with alpha 0x70, about 44% opaque.
   */
  private int overlayColor = 0x70000000;
  private int radius = 20;
  /**
   * No setter writes this field, showDelay, padding or accentColor, so they keep these defaults
   * for every instance.
   */
  private long animationDuration = 400L;
  private boolean cancelable = true;
  private boolean dismissOnOutsideTouch = true;
  private boolean showHighlight = true;
  private boolean showSkipButton = true;
  private long showDelay = 300;
  /**
   * Converted to pixels once, when the object is built.
   */
  private int padding = LayoutDimens.dpToPx(4);
  /**
   * A #RRGGBB string parses to a fully opaque color.
   */
  private int accentColor = Color.parseColor("#eb273f");

  ChatPictureLayoutOptions() {
  }

  void setOverlayColor(int overlayColor) {
    this.overlayColor = overlayColor;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  void setShowHighlight(boolean showHighlight) {
    this.showHighlight = showHighlight;
  }

  void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
  }

  int getOverlayColor() {
    return overlayColor;
  }

  public int getRadius() {
    return radius;
  }

  boolean isShowSkipButton() {
    return showSkipButton;
  }

  boolean isDismissOnOutsideTouch() {
    return dismissOnOutsideTouch;
  }

  boolean isShowHighlight() {
    return showHighlight;
  }

  boolean isCancelable() {
    return cancelable;
  }

  long getAnimationDuration() {
    return animationDuration;
  }

  void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
    this.dismissOnOutsideTouch = dismissOnOutsideTouch;
  }

  long getShowDelay() {
    return showDelay;
  }

  int getPadding() {
    return padding;
  }

  void setShowSkipButton(boolean showSkipButton) {
    this.showSkipButton = showSkipButton;
  }

  int getAccentColor() {
    return accentColor;
  }
}
