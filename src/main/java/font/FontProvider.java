/*
 * Resolves Lottie Font models to Android Typeface objects loaded from the app's assets.
 * getTypeface is the entry point: it looks up a cache keyed by family and style, and on a miss it
 * calls loadTypeface for the family's base typeface and then applyStyle to derive the bold or
 * italic variant. Base typefaces are cached per family in fontsByName, and styled results are
 * cached in typefaceCache. The asset file name depends on the current extension, so setExtension
 * only affects families not yet loaded.
 */
package font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FontProvider {

  /**
   * Key object reused for every lookup; getTypeface overwrites its family and style before each
   * cache access.
   */
  private final MutablePair<String> reusableKey = new MutablePair<>();
  private final Map<MutablePair<String>, Typeface> typefaceCache = new HashMap<>();
  private final Map<String, Typeface> fontsByName = new HashMap<>();
  private final AssetManager assets;
  private String extension = ".ttf";

  /**
   * When the callback is not a View there is no Context to reach assets, so assets stays null and
   * only fonts that already carry a typeface can be resolved.
   */
  public FontProvider(Drawable.Callback callback, FontAssetDelegate composition) {
    if (!(callback instanceof View)) {
      Logger.warning("LottieDrawable must be inside of a view for images to work.");
      assets = null;
      return;
    }

    assets = ((View) callback).getContext().getAssets();
  }

  private Typeface loadTypeface(Font font) {
    String family = font.getFamily();
    // A cached base typeface for the family skips both the font's own typeface and the asset load.
    Typeface typeface = fontsByName.get(family);
    if (typeface != null) {
      return typeface;
    }
    font.getStyle();
    font.getName();
    // a typeface already attached to the font wins over the asset file
    if (font.getTypeface() != null) {
      return font.getTypeface();
    }
    // For example, family "Roboto" with the default extension resolves to "fonts/Roboto.ttf".
    String path = "fonts/" + family + extension;
    typeface = Typeface.createFromAsset(assets, path);
    fontsByName.put(family, typeface);
    return typeface;
  }

  /**
   * Maps the style text to a Typeface style by substring, so "Bold Italic" gives BOLD_ITALIC,
   * "Light Italic" gives ITALIC, and any text without either word gives NORMAL.
   */
  private Typeface applyStyle(Typeface typeface, String style) {
    int styleInt = Typeface.NORMAL;
    boolean isItalic = style.contains("Italic");
    boolean isBold = style.contains("Bold");
    if (isItalic && isBold) {
      styleInt = Typeface.BOLD_ITALIC;
    } else if (isItalic) {
      styleInt = Typeface.ITALIC;
    } else if (isBold) {
      styleInt = Typeface.BOLD;
    }

    // Returns the same instance when no change is needed, avoiding a new derived typeface.
    if (typeface.getStyle() == styleInt) {
      return typeface;
    }
    return Typeface.create(typeface, styleInt);
  }

  public Typeface getTypeface(Font font) {
    // Family and style together form the cache key, so the same family in two styles yields two
    // entries.
    reusableKey.set(font.getFamily(), font.getStyle());
    Typeface typeface = typefaceCache.get(reusableKey);
    if (typeface != null) {
      return typeface;
    }

    Typeface loadedTypeface = loadTypeface(font);
    loadedTypeface = applyStyle(loadedTypeface, font.getStyle());
    typefaceCache.put(reusableKey, loadedTypeface);
    return loadedTypeface;
  }

  public void setDelegate(FontAssetDelegate delegate) {

  }

  /**
   * Replaces the default ".ttf" suffix; families already in fontsByName keep the file they were
   * loaded from.
   */
  public void setExtension(String extension) {
    this.extension = extension;
  }
}
