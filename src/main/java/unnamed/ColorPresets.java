/*
 * Registry of color presets keyed by a packed pair of color model ids. It is filled once with the
 * three pairings of the dark and light base models.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class ColorPresets {

    @NotNull
    public static final IntObjectMap<ColorPreset> PRESETS;

    static {
        ColorModel darkBase = ColorModels.darkBase;
        int darkBaseId = darkBase.id;
        SameBasePreset darkDarkPreset = new SameBasePreset(darkBase, darkBase, 1);

        ColorModel lightBase = ColorModels.lightBase;
        int lightBaseId = lightBase.id;
        ColorPreset darkLightPreset = new ColorPreset(darkBase, lightBase, 0);

        int darkBaseId64 =  darkBaseId << 6;

        ColorPreset lightDarkPreset = new ColorPreset(lightBase, darkBase, 0);

        IntObjectMap base = IntObjectMaps.DEFAULT;

        IntObjectMap<ColorPreset> presets = new IntObjectMap<ColorPreset>();
        // Each key packs two ids as (second << 6) | first, in the preset's argument order. With a
        // dark id of 1 and a light id of 2, dark-dark is 65, dark-light is 129 and light-dark is
        // 66. Pairs stay apart while every id is below 64.
        int key = (darkBaseId | darkBaseId64);
        presets.put(key, darkDarkPreset);

        int lightDarkKey = ((lightBaseId << 6) | darkBaseId);
        presets.put(lightDarkKey, darkLightPreset);

        int key2 = (darkBaseId64 | lightBaseId);
        presets.put(key2, lightDarkPreset);

        PRESETS = presets;
    }

}
