/*
 * Wires the skill system into Forge. The constructor puts setup, client setup and attribute
 * modification on the mod event bus, registers this instance on the game event bus for every
 * @SubscribeEvent handler, and registers the attribute and loot-modifier registers. Server-side
 * handlers turn game events into TriggerInit triggers and apply the mod's attributes to mining,
 * falling, hurting and lethal damage. They also keep each player's skills tag under getPlayerData
 * in step with SkillManager's loaded skills. SERVER and SAVED_DATA stay null until
 * onServerStarting sets them, so handlers that read SAVED_DATA, such as onPlayerCloned, depend on
 * the server having started.
 */
package net.quadafen.skillsystem;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.EntityTravelToDimensionEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.PacketDistributor;
import net.quadafen.skillsystem.client.ClientAccess;
import net.quadafen.skillsystem.commands.ResetSkillsCommand;
import net.quadafen.skillsystem.commands.SkillCommand;
import net.quadafen.skillsystem.init.AttributeInit;
import net.quadafen.skillsystem.init.LootModifierInit;
import net.quadafen.skillsystem.init.PacketHandler;
import net.quadafen.skillsystem.init.TriggerInit;
import net.quadafen.skillsystem.packets.ClientboundSkillEvolutionsPacket;
import net.quadafen.skillsystem.skills.Skill;

import org.slf4j.Logger;

@Mod(SkillSystemMod.MOD_ID)
public class SkillSystemMod
{
    public static final Logger LOGGER = LogUtils.getLogger();
    public static final String MOD_ID = "skillsystem";

    /**
     * Set in onServerStarting and null before then, including during mod construction and setup.
     */
    public static MinecraftServer SERVER = null;
    public static SkillSystemSavedData SAVED_DATA = null;
    /**
     * One tracker for the whole mod: onWorldTick calls it once per server level each tick, so its
     * per-player snapshots are shared across those levels.
     */
    public static final StatTracker STAT_TRACKER = new StatTracker();
    
    public SkillSystemMod()
    {

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onClientSetup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::onEntityAttributeModification);

        // Registers this instance so every @SubscribeEvent method below gets game events; the
        // three methods added above lack the annotation and are reached only through the mod bus.
        MinecraftForge.EVENT_BUS.register(this);


        // Both deferred registers are attached to the mod bus during construction, so their
        // entries exist before handlers call AttributeInit suppliers such as MINING_SPEED.get().
        AttributeInit.ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
        LootModifierInit.GLM.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    private void setup(final FMLCommonSetupEvent event)
    {
        // enqueueWork defers both inits to run on the main thread after the parallel setup phase
        // rather than on a setup worker thread.
        event.enqueueWork(PacketHandler::init);
        event.enqueueWork(TriggerInit::init);

    }
    
    public void onClientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(KeyRegistry::registerKeys);
    }

    @SubscribeEvent
    public void onAddReloadListener(AddReloadListenerEvent event){
        // A new SkillManager is registered on every reload event, built with that reload's server
        // resources.
        event.addListener(new SkillManager(event.getServerResources()));
        LOGGER.debug("added SkillManager reload listener");
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event){
        if (KeyRegistry.openSkillMenu.m_90857_()){
            // unsafeRunWhenOn takes a supplier of the method reference, so ClientAccess is only
            // touched on the physical client.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientAccess::openSkillMenu);
        }
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event){
        // Player ticks fire on both logical sides; only the server side changes items and skill
        // state, and the cast to ServerPlayer below relies on this check.
        if (event.side == LogicalSide.SERVER) {
            var player = (ServerPlayer) event.player;
            if (event.phase == TickEvent.Phase.START){
                ItemStack handItem = player.m_21120_(InteractionHand.MAIN_HAND);
                if (handItem.m_41768_()){
                    var speed = player.m_21133_(AttributeInit.HELD_ITEM_REPAIR_SPEED.get());
                    // A speed of 1 or more removes its whole-number part each tick, e.g. 2.7
                    // lowers the value by 2; a speed between 0 and 1 is a per-tick chance of
                    // lowering it by 1, e.g. 0.25 succeeds about one tick in four; zero or
                    // negative does nothing.
                    if (speed >= 1){
                        var newDamage = handItem.m_41773_() - (int)speed;
                        if (newDamage > handItem.m_41776_())
                            newDamage = handItem.m_41776_();
                        handItem.m_41721_(newDamage);
                    } else if (speed > 0 && player.m_21187_().nextDouble() <= speed)
                        handItem.m_41721_(handItem.m_41773_() - 1);
                }

                CompoundTag skills = Util.getPlayerData(player).m_128469_("skills");
                // Ids unknown to SkillManager.SKILLS are removed from this tag at login in
                // onPlayerJoin.
                for (String skillId : skills.m_128431_())
                    SkillManager.getSkill(skillId).tick(player);
            }
                
            // Sits outside the phase check, so it fires in both the START and END phase, twice per
            // player tick.
            TriggerInit.CUSTOM_TICK_TRIGGER.trigger(player);
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event){
        // World ticks also fire on the client; returning early there keeps the ServerLevel casts
        // below valid.
        if (event.side == LogicalSide.CLIENT) return;

        STAT_TRACKER.tick((ServerLevel)event.world);

        SkillManager.sendNbtUpdate((ServerLevel)event.world);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event){
        ResetSkillsCommand.register(event.getDispatcher());
        SkillCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public void onEntityTravelToDimension(EntityTravelToDimensionEvent event){
        if (event.getEntity() instanceof ServerPlayer player){
            LOGGER.debug("sending nbt {} to client because player travels to dimension {}", Util.getPlayerData(player), event.getDimension());
            // Marks the player's skill data dirty so it is sent to the client again around the
            // dimension change.
            SkillManager.setSkillDataDirty(player);
        }
    }

    @SubscribeEvent
    public void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event){
        CompoundTag skills = Util.getPlayerData(event.getPlayer()).m_128469_("skills");
        // Ids are gathered first and removed in a second loop because removing keys while
        // iterating the tag's key set would throw ConcurrentModificationException; e.g. saved ids
        // a and b with only a loaded leaves just a.
        List<String> invalidSkills = new ArrayList<>();
        for (String skillId : skills.m_128431_())
            if (!SkillManager.SKILLS.containsKey(skillId))
                invalidSkills.add(skillId);
        for (String skillId : invalidSkills)
            skills.m_128473_(skillId);
            
        // Every loaded skill is told of the join, whether or not the player holds it, and only
        // after unknown ids are pruned.
        for (Skill skill : SkillManager.SKILLS.values()){
            skill.onPlayerJoin((ServerPlayer)event.getPlayer());
        }

        // The evolutions of all loaded skills go into one packet, sent only to the joining player.
        ClientboundSkillEvolutionsPacket packet = new ClientboundSkillEvolutionsPacket();
        for (Skill skill : SkillManager.SKILLS.values())
            packet.addEvolutions(skill.getEvolutions());
        PacketHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> (ServerPlayer)event.getPlayer()), packet);
    }

    @SubscribeEvent
    public void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event){
        // Mirrors onPlayerJoin: every loaded skill gets the leave call, held or not.
        for (Skill skill : SkillManager.SKILLS.values()){
            skill.onPlayerLeave((ServerPlayer)event.getPlayer());
        }
    }

    /**
     * Not annotated; the constructor adds it to the mod bus. Gives EntityType.f_20532_ all six mod
     * attributes so their values can be read from its entities; onLivingFall checks for this same
     * type before reading FALL_DAMAGE_RESISTANCE.
     */
    public void onEntityAttributeModification(EntityAttributeModificationEvent event){
        LOGGER.debug("modifying entity attributes");
        event.add(EntityType.f_20532_, AttributeInit.MINING_SPEED.get());
        event.add(EntityType.f_20532_, AttributeInit.HELD_ITEM_REPAIR_SPEED.get());
        event.add(EntityType.f_20532_, AttributeInit.FALL_DAMAGE_RESISTANCE.get());
        event.add(EntityType.f_20532_, AttributeInit.SURVIVAL_CHANCE.get());
        event.add(EntityType.f_20532_, AttributeInit.RANGED_DAMAGE.get());
        event.add(EntityType.f_20532_, AttributeInit.HOLY_DAMAGE.get());
    }

    @SubscribeEvent
    public void onPlayerBreakSpeed(PlayerEvent.BreakSpeed event){
        var mul = event.getPlayer().m_21133_(AttributeInit.MINING_SPEED.get());
        // The attribute acts as a multiplier on break speed: 1.5 turns an original 4.0 into 6.0,
        // and 0 stops progress.
        event.setNewSpeed(event.getOriginalSpeed() * (float)mul);
    }

    @SubscribeEvent
    public void onLivingFall(LivingFallEvent event) {
        if (event.getEntity().m_6095_() == EntityType.f_20532_) {
            float resistance = (float) event.getEntityLiving().m_21133_(AttributeInit.FALL_DAMAGE_RESISTANCE.get());
            // Resistance scales the existing multiplier down linearly, e.g. 0.25 turns 1.0 into
            // 0.75 and 1.0 turns it into 0.
            event.setDamageMultiplier(event.getDamageMultiplier() * (1.0F - resistance));
        }
    }

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntityLiving();

        // Runs before the bonuses below, so the trigger receives the amount without ranged or holy
        // additions.
        if (entity instanceof ServerPlayer player && event.getSource().m_146707_())
            TriggerInit.FALL_DAMAGE_TRIGGER.trigger(player, event.getAmount());

        // Bonuses apply only when the source's m_7639_ entity is a LivingEntity; both are flat
        // additions read from that attacker's attributes.
        Entity attackerEntity = event.getSource().m_7639_();
        if (attackerEntity instanceof  LivingEntity attacker){
            // E.g. a 5.0 hit passing the m_19360_ check from an attacker with RANGED_DAMAGE 2.0
            // becomes 7.0, and a victim of MobType.f_21641_ with HOLY_DAMAGE 3.0 on the attacker
            // then makes it 10.0.
            if (event.getSource().m_19360_()) {
                AttributeInstance rangedDamage = attacker.m_21051_(AttributeInit.RANGED_DAMAGE.get());
                if (rangedDamage != null) {
                    double value = rangedDamage.m_22135_();
                    event.setAmount(event.getAmount() + (float)value);
                }
            }

            AttributeInstance holyDamage = attacker.m_21051_(AttributeInit.HOLY_DAMAGE.get());
            if (holyDamage != null){
                if (event.getEntityLiving().m_6336_() == MobType.f_21641_)
                    event.setAmount(event.getAmount() + (float)holyDamage.m_22135_());
            }

        }
    }

    @SubscribeEvent
    public void onLivingDamage(LivingDamageEvent event) {
        LivingEntity entity = event.getEntityLiving();
        AttributeInstance survivalChanceAttribute = entity.m_21051_(AttributeInit.SURVIVAL_CHANCE.get());
        if (survivalChanceAttribute != null) {
            // Only hits whose amount reaches the entity's m_21223_ value roll; SURVIVAL_CHANCE
            // works as a probability, e.g. 0.3 passes when nextDouble() is at most 0.3, about 30%
            // of the time.
            if (entity.m_21223_() <= event.getAmount()){
                double value = survivalChanceAttribute.m_22135_();
                if (entity.m_21187_().nextDouble() <= value){
                    // On success two effects run for 100 ticks at amplifier 4, and the hit is
                    // cancelled by zeroing its amount.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 100, 4));
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4));
                    event.setAmount(0.0f);

                }

                // Re-checked with the possibly zeroed amount, so after a successful roll the died
                // trigger fires only if m_21223_ is itself at most 0.
                if (entity instanceof ServerPlayer player && entity.m_21223_() <= event.getAmount())
                    TriggerInit.PLAYER_DIED_TRIGGER.trigger(player);
            }
        }
    }

    @SubscribeEvent
    public void onPlayerCloned(PlayerEvent.Clone event) {
        ServerPlayer original = (ServerPlayer) event.getOriginal();
        ServerPlayer player = (ServerPlayer) event.getPlayer();
        
        // Copies the skillsystem compound from the original's PlayerPersisted tag on death and on
        // return alike, then marks it dirty so the client is resynced.
        player.getPersistentData().m_128469_("PlayerPersisted").m_128365_("skillsystem", original.getPersistentData().m_128469_("PlayerPersisted").m_128469_("skillsystem"));
        SkillManager.setSkillDataDirty(player);


        // After a death, carry the skill attribute modifiers over to the respawned player
        if (event.isWasDeath()){
            // Each stored skill UUID is looked up on every attribute of the original, and a
            // matching modifier is added to the same attribute of the new player; UUIDs with no
            // modifier on an attribute are skipped.
            for (UUID uuid : SAVED_DATA.getSkillUuids())
                for (var attr : original.m_21204_().m_22170_()){
                    var modifier = attr.m_22111_(uuid);
                    if (modifier != null) 
                        player.m_21051_(attr.m_22099_()).m_22125_(modifier);
                }
        }

        // Moves every skill's listeners from the old player object to the respawned one
        for (Skill skill : SkillManager.SKILLS.values()){
            // For each skill, leave on the old object comes before join on the new one.
            skill.onPlayerLeave(original);
            skill.onPlayerJoin(player);
        }
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event){
        // Fires the trigger only when the world's m_5776_ check is false, and the player is cast
        // to ServerPlayer only inside that branch.
        if (!event.getWorld().m_5776_())
            TriggerInit.BLOCK_MINED_TRIGGER.trigger((ServerPlayer)event.getPlayer(), event.getState().m_60734_());
    }

    @SubscribeEvent
    public void onAdvancement(AdvancementEvent event){
        // Returns when the player's level has f_46443_ set, before the ServerPlayer cast below is
        // reached.
        if (event.getPlayer().m_183503_().f_46443_) return;

        TriggerInit.ADVANCEMENT_COMPLETED_TRIGGER.trigger((ServerPlayer)event.getPlayer(), event.getAdvancement());
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event){
        SERVER = event.getServer();

        // Loads the saved data named skillsystem through SkillSystemSavedData::load or creates it
        // with the constructor, and SkillManager then finishes loading skills against it.
        SAVED_DATA = SERVER.m_129783_().m_8895_().m_164861_(SkillSystemSavedData::load, SkillSystemSavedData::new, "skillsystem");

        SkillManager.finishLoadingSkills(SAVED_DATA, event.getServer());
    }
    
}
