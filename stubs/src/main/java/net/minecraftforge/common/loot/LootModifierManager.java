// Stand-in for Forge's LootModifierManager: loads the modifiers that
// data/forge/loot_modifiers/global_loot_modifiers.json lists, each with its registered serializer.
package net.minecraftforge.common.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.registries.ForgeRegistries;

public class LootModifierManager {
    private final List<IGlobalLootModifier> modifiers = new ArrayList<>();

    /**
     * Reads only the one index file the resource manager returns, ignores its "replace" flag and
     * throws on an unknown serializer or bad file; Forge merges the index from every pack and logs
     * and skips a modifier it can't parse.
     */
    public void load(ResourceManager resources) throws IOException {
        modifiers.clear();
        ResourceLocation index = new ResourceLocation("forge", "loot_modifiers/global_loot_modifiers.json");
        if (resources.m_6540_("loot_modifiers", name -> name.equals(index.m_135815_())).isEmpty())
            return;
        JsonObject list = GsonHelper.m_13859_(new InputStreamReader(resources.m_142591_(index).m_6679_()));
        for (JsonElement entry : list.getAsJsonArray("entries")) {
            ResourceLocation name = new ResourceLocation(entry.getAsString());
            ResourceLocation file = new ResourceLocation(name.m_135827_(), "loot_modifiers/" + name.m_135815_() + ".json");
            JsonObject json = GsonHelper.m_13859_(new InputStreamReader(resources.m_142591_(file).m_6679_()));
            ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
            GlobalLootModifierSerializer<?> serializer = ForgeRegistries.LOOT_MODIFIER_SERIALIZERS.m_7745_(type);
            if (serializer == null)
                throw new JsonSyntaxException("Unknown loot modifier serializer " + type);
            LootItemCondition[] conditions = GlobalLootModifierSerializer.GSON.fromJson(json.get("conditions"), LootItemCondition[].class);
            modifiers.add(serializer.read(name, json, conditions == null ? new LootItemCondition[0] : conditions));
        }
    }

    public List<ItemStack> apply(List<ItemStack> drops, LootContext context) {
        for (IGlobalLootModifier modifier : modifiers)
            drops = modifier.apply(drops, context);
        return drops;
    }
}
