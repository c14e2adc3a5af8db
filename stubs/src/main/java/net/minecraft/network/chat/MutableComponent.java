// Stand-in for Minecraft's MutableComponent: literal or translated text, read through the lang files.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable private final String literal;
    @Nullable private final String key;
    private final Object[] args;

    MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The colour isn't drawn here. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        return this;
    }

    @Nullable public String key() { return key; }

    @Override
    public String getString() {
        if (literal != null) return literal;
        String pattern = Language.m_128107_().m_6834_(key);
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        try {
            // String.format is used, so %d and the like also format; Minecraft's accepts only %s,
            // %n$s and %%.
            return String.format(Locale.ROOT, pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override public String toString() { return getString(); }
}
