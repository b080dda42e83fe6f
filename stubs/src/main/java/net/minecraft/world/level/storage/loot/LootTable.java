// Stand-in for Minecraft's LootTable: pools, each rolled a number of times, each roll picking one
// entry by weight; an entry gives one of its item, or nothing when empty.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Only a plain integer "rolls", each entry's weight and item names are read, and each chosen item
 * drops exactly one; the game also honours conditions, functions, bonus rolls and entry types such
 * as tags or nested tables, which yield nothing here.
 */
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());

    private record Entry(Item item, int weight) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private final List<Pool> pools;

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    public static LootTable fromJson(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        if (json.has("pools")) {
            for (JsonElement poolJson : json.getAsJsonArray("pools")) {
                JsonObject pool = poolJson.getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                for (JsonElement entryJson : pool.getAsJsonArray("entries")) {
                    JsonObject entry = entryJson.getAsJsonObject();
                    Item item = null;
                    if (entry.get("type").getAsString().endsWith("item")) {
                        ResourceLocation id = new ResourceLocation(entry.get("name").getAsString());
                        item = Registry.f_122827_.m_7745_(id);
                        if (item == null)
                            throw new com.google.gson.JsonSyntaxException("Unknown item '" + id + "'");
                    }
                    entries.add(new Entry(item, entry.has("weight") ? entry.get("weight").getAsInt() : 1));
                }
                pools.add(new Pool(pool.get("rolls").getAsInt(), entries));
            }
        }
        return new LootTable(pools);
    }

    public List<ItemStack> m_79129_(LootContext context) {
        List<ItemStack> items = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int roll = 0; roll < pool.rolls() && total > 0; roll++) {
                int pick = context.m_78933_().nextInt(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        if (entry.item() != null)
                            items.add(new ItemStack(entry.item()));
                        break;
                    }
                }
            }
        }
        return items;
    }
}
