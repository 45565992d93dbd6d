// Stand-in for Minecraft: block tags, as sets of block names.
package net.minecraft.tags;

import java.util.Set;

public final class BlockTags {
    public static final Set<String> LEAVES = Set.of("oak_leaves");
}
