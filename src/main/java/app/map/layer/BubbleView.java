/*
 * Declares the view a spot-layer presenter draws on. Besides marker and layer-view calls, it
 * shows, clears or hides a bubble keyed by string id and takes SpotFilter data.
 */
package app.map.layer;

import android.text.Spanned;

import app.speed.average.SpotFilter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BubbleView extends MarkerOperations, MapLayerView {
    void showTitle(@NotNull String id, @NotNull Spanned title, int ssid, String category);

    void showText(@NotNull String id, @NotNull Spanned text, int size, int marker, String category);

    void showDescription(@NotNull String id, @NotNull Spanned text, String category);

    void clearBubble(@Nullable String id);

    void setData(@NotNull SpotFilter data);

    void hideBubble();
}
