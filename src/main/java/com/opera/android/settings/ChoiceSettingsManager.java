/*
 * Supplies the string resource ids that label the options of choice-type settings. It answers five
 * keys itself and hands every other key to SettingsManager. The position of each id in the
 * returned array is the position of that choice, so index 0 labels the first option.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import unnamed.DimenUtil;
import unnamed.StringIds;

public class ChoiceSettingsManager extends SettingsManager {

    public ChoiceSettingsManager(@NonNull Context context, @NonNull SharedPreferences preferences) {
        super(context, preferences);
    }

    @Override
    public final int[] getChoiceLabels(String key) {
        if (key.equals("accept_cookies")) {
            return new int[] {
                    StringIds.settings_cookies_disabled_button,
                    StringIds.settings_cookies_enabled_button,
            };
        }
        if (key.equals("obml_text_size")) {
            // The metrics are refreshed before each read, and the smaller of the horizontal and
            // vertical dpi is used. For example, xdpi 420 and ydpi 410 give 410, which is above
            // 200, so only three sizes are offered. A 160 dpi screen gets the fourth, extra large,
            // option.
            DimenUtil.refreshMetrics();
            float densityDpi = DimenUtil.metrics.xdpi;
            DimenUtil.refreshMetrics();
            densityDpi = Math.min(densityDpi, DimenUtil.metrics.ydpi);
            if (densityDpi <= 200) {
                return new int[] {
                        StringIds.settings_obml_text_size_small,
                        StringIds.settings_obml_text_size_medium,
                        StringIds.settings_obml_text_size_large,
                        StringIds.settings_obml_text_size_extra_large
                };
            } else {
                return new int[] {
                        StringIds.settings_obml_text_size_small,
                        StringIds.settings_obml_text_size_medium,
                        StringIds.settings_obml_text_size_large,
                };
            }
        }
        if (key.equals("feeds")) {
            return new int[] {
                    StringIds.settings_feeds_in_speed_dial,
                    StringIds.settings_feeds_disabled,
            };
        }
        if (key.equals("obml_protocol")) {
            return new int[] {
                    StringIds.settings_obml_protocol_http,
                    StringIds.settings_obml_protocol_socket_http,
            };
        }
        if (key.equals("ga_usage_statistics")) {
            return new int[] {
                    StringIds.settings_usage_stats_disabled_button,
                    StringIds.settings_usage_stats_enabled_button,
            };
        }

        // Any key not matched above, including unknown ones, gets whatever the base class returns.
        return super.getChoiceLabels(key);
    }
}
