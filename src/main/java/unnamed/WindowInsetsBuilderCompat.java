/*
 * Insets builder backed by a platform WindowInsets.Builder, which is created either empty or from
 * existing platform insets. Each setter converts its AndroidX value to the platform type and
 * forwards it through WindowInsetsPlatform on the shared builder. build turns the accumulated
 * platform insets back into a WindowInsetsCompat and attaches the base class's per-type insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsBuilderCompat extends WindowInsetsImplBase {
    public final WindowInsets.Builder builder;

    public WindowInsetsBuilderCompat() {
        this.builder = WindowInsetsPlatform.newBuilder();
    }

    public WindowInsetsBuilderCompat(@NonNull WindowInsetsCompat insets) {
        super(insets);
        WindowInsets platformInsets = insets.toWindowInsets();
        // toWindowInsets may give null, in which case the builder starts empty instead of being
        // created from existing insets.
        this.builder = platformInsets != null ? WindowInsetsPlatform.createBuilder(platformInsets) : WindowInsetsPlatform.newBuilder();
    }

    @NonNull
    @Override
    public WindowInsetsCompat build() {
        // The base class's applyInsets runs before the platform build, so anything it writes into
        // the builder is included in the result.
        applyInsets();
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(builder.build());
        // After the platform object is wrapped, the base class's typeInsets are set as the
        // overridden insets of the new instance's implementation.
        insets.mImpl.setOverriddenInsets(this.typeInsets);
        return insets;
    }

    @Override
    public void setDisplayCutout(@Nullable DisplayCutoutCompat displayCutout) {
        // A null cutout is forwarded as null. Otherwise the platform cutout held in mDisplayCutout
        // is passed.
        WindowInsetsPlatform.setDisplayCutout(builder, displayCutout != null ? displayCutout.mDisplayCutout : null);
    }

    @Override
    public void setSystemInsets(@NonNull Insets systemInsets) {
        // Each inset setter follows the same pattern: convert with toPlatformInsets, then call the
        // matching WindowInsetsPlatform method on the shared builder.
        WindowInsetsPlatform.setSystemInsets(builder, systemInsets.toPlatformInsets());
    }

    @Override
    public void setStableInsets(@NonNull Insets stableInsets) {
        WindowInsetsPlatform.setStableInsets(builder, stableInsets.toPlatformInsets());
    }

    @Override
    public void setSystemGestureInsets(@NonNull Insets systemGestureInsets) {
        WindowInsetsPlatform.setSystemGestureInsets(builder, systemGestureInsets.toPlatformInsets());
    }

    @Override
    public void setMandatorySystemGestureInsets(@NonNull Insets mandatorySystemGestureInsets) {
        WindowInsetsPlatform.setMandatorySystemGestureInsets(builder, mandatorySystemGestureInsets.toPlatformInsets());
    }

    @Override
    public void setTappableElementInsets(@NonNull Insets tappableElementInsets) {
        WindowInsetsPlatform.setTappableElementInsets(builder, tappableElementInsets.toPlatformInsets());
    }
}
