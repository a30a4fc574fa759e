/*
 * Adapts Android's ImageDecoder to Glide's ResourceDecoder contract. decode reads the decode
 * format, downsample strategy, hardware flag and preferred color space from the Glide options,
 * then passes a header listener to the subclass's decodeImage. Once the image header is known,
 * that listener picks the allocator, memory policy, target size and color space. Subclasses supply
 * only decodeImage, which receives the listener so these settings can take effect on the decoder
 * it uses.
 */
package glide.decode;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public abstract class ImageDecoderResourceDecoder<T> implements ResourceDecoder<ImageDecoder.Source, T> {

    /**
     * Shared Glide helper that decides, from the image size, whether a hardware bitmap may be
     * used.
     */
    final HardwareConfigState hardwareConfigState = HardwareConfigState.getInstance();

    @Override
    public final boolean handles(@NonNull ImageDecoder.Source source, @NonNull Options options) {
        // Accepts every source, so no format check happens before decode.
        return true;
    }

    @Override
    public final Resource<T> decode(
            @NonNull ImageDecoder.Source source,
            int width,
            int height,
            @NonNull final Options options)
            throws IOException {
        final DecodeFormat decodeFormat = options.get(Downsampler.DECODE_FORMAT);
        final DownsampleStrategy downsampleStrategy = options.get(DownsampleStrategy.OPTION);
        // The option is a Boolean that may be absent; the null check treats a missing value as
        // false instead of unboxing it into a NullPointerException.
        final boolean allowHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null
                && options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        final PreferredColorSpace preferredColorSpace = options.get(Downsampler.PREFERRED_COLOR_SPACE);
        return decodeImage(
                source,
                width,
                height,
                (decoder, info, source1) -> {
                    // Hardware memory is chosen only when the caller allowed it and the helper
                    // permits it for the requested width and height; otherwise pixels go to
                    // software memory.
                    if (hardwareConfigState.isHardwareConfigAllowed(
                            width,
                            height,
                            allowHardwareConfig,
                            false)) {
                        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
                    } else {
                        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                    }

                    // A preference for RGB_565 is mapped to the low-RAM memory policy, letting the
                    // decoder use a smaller pixel format.
                    if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
                    }

                    decoder.setOnPartialImageListener(
                            e -> {
                                // Returning false aborts decoding of an incomplete image.
                                return false;
                            });

                    Size size = info.getSize();

                    // Integer.MIN_VALUE as a requested dimension means use the source's own size,
                    // so the scale is then computed against the original image.
                    int targetWidth = width == Integer.MIN_VALUE ? size.getWidth() : width;
                    int targetHeight = height == Integer.MIN_VALUE ? size.getHeight() : height;

                    // For example, a 1000x800 source with a strategy factor of 0.5 gives a target
                    // of 500x400 after rounding.
                    float strategyScale =
                            downsampleStrategy.getScaleFactor(size.getWidth(), size.getHeight(), targetWidth, targetHeight);
                    int outWidth = Math.round(strategyScale * size.getWidth());
                    int outHeight = Math.round(strategyScale * size.getHeight());
                    if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
                        Log.v(
                                "ImageDecoder",
                                "Resizing from ["
                                        + size.getWidth()
                                        + "x"
                                        + size.getHeight()
                                        + "] to ["
                                        + outWidth
                                        + "x"
                                        + outHeight
                                        + "]"
                                        + " scaleFactor: "
                                        + strategyScale);
                    }
                    decoder.setTargetSize(outWidth, outHeight);
                    // From Android P on, Display P3 is used only when it was preferred and the
                    // source reports a wide-gamut color space; every other case there, and Android
                    // O, decodes to sRGB, while older versions leave the color space untouched.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        boolean isP3Eligible =
                                preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                                        && info.getColorSpace() != null
                                        && info.getColorSpace().isWideGamut();
                        decoder.setTargetColorSpace(
                                ColorSpace.get(isP3Eligible ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                    }
                });
    }

    /**
     * Receives the listener built in decode, along with the same width and height that decode was
     * given.
     */
    protected abstract Resource<T> decodeImage(
            @NonNull ImageDecoder.Source source,
            int width,
            int height,
            @NonNull ImageDecoder.OnHeaderDecodedListener listener)
            throws IOException;
}
