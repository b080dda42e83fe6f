// Stand-in for Mojang's PoseStack: the text game's render target, collecting what is drawn as lines.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class PoseStack {
    private final List<String> lines = new ArrayList<>();

    /** Records one drawn thing, e.g. "text 96,42: Skills". */
    public void add(String line) {
        lines.add(line);
    }

    /** Everything drawn so far, in drawing order. */
    public List<String> lines() {
        return lines;
    }
}
