// Stand-in for Minecraft's ItemStack: a count of one item, with damage for damageable items.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) {
        this(item, 1);
    }



    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public int m_41776_() {
        return item == null ? 0 : item.getMaxDamage();
    }

    public boolean m_41763_() {
        return m_41776_() > 0;
    }

    public boolean m_41768_() {
        return m_41763_() && damage > 0;
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    /**
     * This stub builds a new stack even for an empty one, while the game returns the shared empty
     * stack.
     */
    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        return copy;
    }

    @Override
    public String toString() {
        if (m_41619_())
            return "empty";
        return count + " " + item.getRegistryName() + (m_41763_() ? " (damage " + damage + "/" + m_41776_() + ")" : "");
    }
}
