/*
 * Static helpers that forward each call unchanged to the MenuItem method of the same name and
 * return its result, with the item passed as the first argument. The setters return whatever the
 * item's own setter returns.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuItemCompat
{

    public static int getAlphabeticModifiers(MenuItem menuitem)
    {
        return menuitem.getAlphabeticModifiers();
    }

    public static CharSequence getContentDescription(MenuItem menuitem)
    {
        return menuitem.getContentDescription();
    }

    public static ColorStateList getIconTintList(MenuItem menuitem)
    {
        return menuitem.getIconTintList();
    }

    public static PorterDuff.Mode getIconTintMode(MenuItem menuitem)
    {
        return menuitem.getIconTintMode();
    }

    public static int getNumericModifiers(MenuItem menuitem)
    {
        return menuitem.getNumericModifiers();
    }

    public static CharSequence getTooltipText(MenuItem menuitem)
    {
        return menuitem.getTooltipText();
    }

    /**
     * The int is the modifier mask that goes with shortcut key c, passed straight to the platform
     * setter.
     */
    public static MenuItem setAlphabeticShortcut(MenuItem menuitem, char c, int i)
    {
        return menuitem.setAlphabeticShortcut(c, i);
    }

    public static MenuItem setContentDescription(MenuItem menuitem, CharSequence charsequence)
    {
        return menuitem.setContentDescription(charsequence);
    }

    public static MenuItem setIconTintList(MenuItem menuitem, ColorStateList colorstatelist)
    {
        return menuitem.setIconTintList(colorstatelist);
    }

    public static MenuItem setIconTintMode(MenuItem menuitem, PorterDuff.Mode mode)
    {
        return menuitem.setIconTintMode(mode);
    }

    /**
     * Same pattern as the alphabetic setter, but for the numeric shortcut key and its modifier
     * mask.
     */
    public static MenuItem setNumericShortcut(MenuItem menuitem, char c, int i)
    {
        return menuitem.setNumericShortcut(c, i);
    }

    /**
     * Argument order follows the platform: numeric char, alphabetic char, numeric modifiers,
     * alphabetic modifiers.
     */
    public static MenuItem setShortcut(MenuItem menuitem, char c, char c1, int i, int j)
    {
        return menuitem.setShortcut(c, c1, i, j);
    }

    public static MenuItem setTooltipText(MenuItem menuitem, CharSequence charsequence)
    {
        return menuitem.setTooltipText(charsequence);
    }
}
