// Stand-in for Minecraft's client main: the stand-in game. It plays an integrated server and one
// local client in one JVM, loads the mod as Forge does, then runs one console line at a time.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ReloadableServerResources;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.FolderResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.stats.StatType;
import net.minecraft.stats.Stats;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredStructureFeature;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.LootModifierManager;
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
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
    private static final String USAGE = "lines: join|leave|show|respawn NAME, tick [N], /COMMAND, suggest /PARTIAL, mine NAME BLOCK, "
            + "fall|hurt NAME N, attack NAME MOB N [projectile], advancement NAME ID, stat NAME TYPE STAT N, hold NAME ITEM DAMAGE, "
            + "tp NAME X Y Z, travel NAME DIM, setblock X Y Z BLOCK, spawn TYPE X Y Z [AGE], structure ID X Y Z, "
            + "key LETTER, screen [X Y], click X Y, scroll DELTA, drag X Y DX DY, close, stop, start";

    private static boolean booted;

    private final Path pack;
    private final Path world;
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final ClientLevel clientLevel = new ClientLevel();
    private final LootModifierManager lootModifiers = new LootModifierManager();
    private MinecraftServer server;
    /** What a player that left takes back when it joins again: its UUID and persistent data. */
    private final Map<String, ServerPlayer> departed = new LinkedHashMap<>();

    /**
     * Takes the pack folder and an optional world folder, which defaults to run, as plain
     * arguments, then reads console lines until end of input or quit. Minecraft's client main
     * parses named options and opens a game window instead.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.out.println("usage: Main PACK_FOLDER [WORLD_FOLDER]");
            return;
        }
        Main game = new Main(Path.of(args[0]), Path.of(args.length > 1 ? args[1] : "run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.equals("quit"); )
            game.run(line);
        game.stop();
    }

    /** Loads the mod (once a JVM, as a game process does) and starts a server on the pack and world. */
    public Main(Path pack, Path world) throws IOException {
        this.pack = pack;
        this.world = world;
        boot();
        loadLanguage(pack);
        start();
    }

    private static synchronized void boot() {
        if (booted)
            return;
        booted = true;
        // the vanilla registries, then the mod: construction, registration, setup, attributes
        List.of(Items.f_42594_, MobEffects.f_19605_, Attributes.f_22276_, EntityType.f_20532_, Stats.f_12988_,
                ConfiguredStructureFeature.MINESHAFT, ForgeRegistries.ATTRIBUTES);
        try {
            Class<?> modClass = findModClass();
            IEventBus modBus = FMLJavaModLoadingContext.begin().getModEventBus();
            modClass.getConstructor().newInstance();
            modBus.post(new RegisterEvent(RegistryAccess.m_206165_(Registry.f_122897_)));
            for (ParallelDispatchEvent setup : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent())) {
                modBus.post(setup);
                setup.runEnqueuedWork();
            }
            modBus.post(new EntityAttributeModificationEvent());
            String modId = modClass.getAnnotation(Mod.class).value();
            try (InputStream lang = Main.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
                if (lang != null)
                    putTranslations(GsonHelper.m_13859_(new InputStreamReader(lang, StandardCharsets.UTF_8)));
            }
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("could not load the mod", e);
        }
    }

    /** As Forge finds it: the @Mod class whose id META-INF/mods.toml names, in that file's class path root. */
    private static Class<?> findModClass() throws IOException, URISyntaxException, ClassNotFoundException {
        var toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null)
            throw new IllegalStateException("no META-INF/mods.toml on the class path");
        String modId;
        try (InputStream in = toml.openStream()) {
            modId = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().map(String::trim)
                    .filter(l -> l.startsWith("modId")).map(l -> l.replaceAll(".*=\\s*\"(.*)\".*", "$1")).findFirst().orElseThrow();
        }
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Path> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.filter(f -> f.toString().endsWith(".class") && !f.toString().contains("$")).toList();
        }
        for (Path file : classes) {
            String name = root.relativize(file).toString().replace(".class", "").replace(file.getFileSystem().getSeparator(), ".");
            Class<?> clazz = Class.forName(name, false, Main.class.getClassLoader());
            Mod mod = clazz.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId))
                return clazz;
        }
        throw new IllegalStateException("no @Mod class for mod id " + modId);
    }

    private static void putTranslations(JsonObject json) {
        Map<String, String> entries = new LinkedHashMap<>();
        json.entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
        Language.getInstance().putAll(entries);
    }

    private static void loadLanguage(Path pack) throws IOException {
        Path assets = pack.resolve("assets");
        if (!Files.isDirectory(assets))
            return;
        try (Stream<Path> namespaces = Files.list(assets)) {
            for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList())
                putTranslations(GsonHelper.m_13859_(Files.newBufferedReader(lang)));
        }
    }

    /** Loads the pack's server resources and starts a server on the world folder. */
    public void start() throws IOException {
        FolderResourceManager resources = new FolderResourceManager(pack);
        ReloadableServerResources serverResources = new ReloadableServerResources();
        for (ResourceLocation file : resources.m_6540_("functions", n -> n.endsWith(".mcfunction"))) {
            ResourceLocation id = new ResourceLocation(file.m_135827_(), file.m_135815_().replaceAll("^functions/|\\.mcfunction$", ""));
            List<String> lines = new String(resources.m_142591_(file).m_6679_().readAllBytes(), StandardCharsets.UTF_8).lines()
                    .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
            serverResources.m_206860_().m_136055_().put(id, new CommandFunction(id, lines));
        }
        for (ResourceLocation file : resources.m_6540_("loot_tables", n -> n.endsWith(".json"))) {
            ResourceLocation id = new ResourceLocation(file.m_135827_(), file.m_135815_().replaceAll("^loot_tables/|\\.json$", ""));
            serverResources.m_206885_().put(id, LootTable.fromJson(GsonHelper.m_13859_(new InputStreamReader(resources.m_142591_(file).m_6679_()))));
        }
        lootModifiers.load(resources);
        server = new MinecraftServer(world.toFile(), serverResources);
        minecraft.setSingleplayerServer(server);
        AddReloadListenerEvent reload = new AddReloadListenerEvent(serverResources);
        MinecraftForge.EVENT_BUS.post(reload);
        for (PreparableReloadListener listener : reload.getListeners())
            listener.reload(resources);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        GameLog.print("server started on " + world);
    }

    /** Logs every player out, saves the world's data and stops the server. */
    public void stop() {
        if (server == null)
            return;
        for (ServerPlayer player : List.copyOf(server.getPlayers()))
            leave(player);
        server.m_129783_().m_8895_().m_78151_();
        server = null;
        minecraft.setSingleplayerServer(null);
        GameLog.print("server stopped");
    }

    public MinecraftServer server() {
        return server;
    }

    /** Runs one console line; what happens is printed through GameLog. */
    public void run(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            if (line.isBlank()) {
                return;
            } else if (server == null && !w[0].equals("start")) {
                GameLog.print("no server is running; type start");
                return;
            }
            switch (w[0]) {
                case "start" -> {
                    if (server == null)
                        start();
                }
                case "stop" -> stop();
                case "join" -> join(w[1]);
                case "leave" -> leave(player(w[1]));
                case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
                case "suggest" -> {
                    String partial = line.trim().substring("suggest".length()).trim().replaceFirst("^/", "");
                    var dispatcher = server.m_129892_().m_82094_();
                    List<String> texts = dispatcher.getCompletionSuggestions(dispatcher.parse(partial, server.m_129893_()))
                            .join().getList().stream().map(Suggestion::getText).toList();
                    GameLog.print("suggestions: " + String.join(", ", texts));
                }
                case "mine" -> mine(player(w[1]), Registry.f_122824_.m_7745_(new ResourceLocation(w[2])));
                case "fall" -> fall(player(w[1]), Float.parseFloat(w[2]));
                case "hurt" -> hurt(player(w[1]), DamageSource.f_19318_, Float.parseFloat(w[2]));
                case "attack" -> attack(player(w[1]), w[2], Float.parseFloat(w[3]), w.length > 4 && w[4].equals("projectile"));
                case "advancement" -> MinecraftForge.EVENT_BUS.post(new AdvancementEvent(player(w[1]), new Advancement(new ResourceLocation(w[2]))));
                case "stat" -> stat(player(w[1]), w[2], w[3], Integer.parseInt(w[4]));
                case "hold" -> {
                    ItemStack stack = new ItemStack(Registry.f_122827_.m_7745_(new ResourceLocation(w[2])));
                    stack.m_41721_(Integer.parseInt(w[3]));
                    player(w[1]).m_21008_(InteractionHand.MAIN_HAND, stack);
                }
                case "tp" -> player(w[1]).m_6034_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
                case "travel" -> MinecraftForge.EVENT_BUS.post(new EntityTravelToDimensionEvent(player(w[1]), Level.dimension(new ResourceLocation(w[2]))));
                case "setblock" -> server.m_129783_().m_46597_(pos(w, 1), block(w[4]).m_49966_());
                case "spawn" -> spawn(w);
                case "structure" -> server.m_129783_().placeStructure(pos(w, 2),
                        java.util.Objects.requireNonNull(Registry.f_194567_.m_7745_(new ResourceLocation(w[1])), "unknown structure " + w[1]));
                case "respawn" -> respawn(player(w[1]));
                case "show" -> show(player(w[1]));
                default -> {
                    if (line.trim().startsWith("/"))
                        server.m_129892_().m_82117_(server.m_129893_(), line.trim());
                    else if (!client(w))
                        GameLog.print(USAGE);
                }
            }
        } catch (IOException | RuntimeException e) {
            GameLog.print("could not run '" + line.trim() + "': " + e);
            GameLog.print(USAGE);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayer(name);
        if (player == null)
            throw new IllegalArgumentException("no player " + name);
        return player;
    }

    private static Block block(String id) {
        Block block = Registry.f_122824_.m_7745_(new ResourceLocation(id));
        if (block == null)
            throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static BlockPos pos(String[] w, int from) {
        return new BlockPos(Double.parseDouble(w[from]), Double.parseDouble(w[from + 1]), Double.parseDouble(w[from + 2]));
    }

    private void join(String name) {
        if (server.getPlayer(name) != null)
            throw new IllegalArgumentException(name + " is already here");
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, name);
        // Only the UUID and the PlayerPersisted compound carry over from a player that left.
        // Minecraft restores the whole saved player data on joining, so other persistent data,
        // health and position come back there but not here.
        ServerPlayer before = departed.remove(name);
        if (before != null) {
            player.m_20084_(before.m_142081_());
            player.getPersistentData().m_128365_("PlayerPersisted", before.getPersistentData().m_128469_("PlayerPersisted"));
        }
        placeAtSpawn(player);
        level.m_6907_().add(player);
        if (minecraft.f_91074_ == null) {
            LocalPlayer local = new LocalPlayer(clientLevel, name);
            local.m_20084_(player.m_142081_());
            minecraft.f_91074_ = local;
        }
        GameLog.print(name + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** On the middle of the world spawn's block, where joining and respawning players appear. */
    private static void placeAtSpawn(ServerPlayer player) {
        BlockPos spawn = player.m_183503_().m_8900_();
        player.m_6034_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5);
    }

    private void leave(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        server.m_129783_().m_6907_().remove(player);
        server.removePlayerAdvancements(player);
        departed.put(player.getScoreboardName(), player);
        if (minecraft.f_91074_ != null && minecraft.f_91074_.m_142081_().equals(player.m_142081_())) {
            minecraft.f_91074_ = null;
            minecraft.f_91080_ = null;
        }
        GameLog.print(player.getScoreboardName() + " left the game");
    }

    /**
     * Client and server tick events are posted on this one thread in a fixed order, with client
     * START first and client END last. In Minecraft the integrated server ticks on its own thread.
     * Between its START and END events each player gets only its effects ticked, not the movement,
     * hunger and other updates of Minecraft's player tick.
     */
    private void tick(int ticks) {
        ServerLevel level = server.m_129783_();
        for (int i = 0; i < ticks; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.START, level));
            for (ServerPlayer player : List.copyOf(level.m_6907_())) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                player.tickEffects();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(LogicalSide.SERVER, TickEvent.Phase.END, level));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    private void mine(ServerPlayer player, Block block) {
        if (block == null)
            throw new IllegalArgumentException("unknown block");
        BlockState state = block.m_49966_();
        BlockPos pos = player.m_142538_();
        // The original break speed is fixed at 1.0, where Minecraft starts from the destroy speed
        // of the held item.
        PlayerEvent.BreakSpeed speed = new PlayerEvent.BreakSpeed(player, state, 1.0f, pos);
        MinecraftForge.EVENT_BUS.post(speed);
        GameLog.print("break speed: " + speed.getNewSpeed());
        // Whether BreakEvent was cancelled is not checked, so the stat and the drops still follow.
        // In Forge a cancelled break leaves the block in place and gives nothing.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player.m_183503_(), pos, state, player));
        player.m_8951_().increment(Stats.f_12949_.m_12902_(block), 1);
        LootContext context = new LootContext.Builder(player.m_183503_()).m_78977_(player.m_21187_())
                .m_78972_(LootContextParams.f_81455_, player).m_78972_(LootContextParams.f_81461_, state)
                .m_78972_(LootContextParams.f_81460_, player.m_20182_())
                .m_78972_(LootContextParams.f_81463_, player.m_21120_(InteractionHand.MAIN_HAND))
                .m_78975_(LootContextParamSets.f_81421_);
        // Drops start from the block's own item alone, not from rolling the block's loot table as
        // Minecraft does. Only then do they pass through the global loot modifiers.
        List<ItemStack> drops = new ArrayList<>();
        if (block.m_5456_() != null)
            drops.add(new ItemStack(block.m_5456_()));
        GameLog.print("drops: " + lootModifiers.apply(drops, context));
    }

    private void fall(ServerPlayer player, float distance) {
        LivingFallEvent event = new LivingFallEvent(player, distance, 1.0f);
        MinecraftForge.EVENT_BUS.post(event);
        // Only 3 is taken off the distance here, while Minecraft also takes off one block per Jump
        // Boost level before rounding up. For 10 blocks at multiplier 1 this gives ceil(7) = 7,
        // and for 3.5 blocks it gives ceil(0.5) = 1. At 3 blocks or less there is no damage.
        float damage = (float) Math.ceil((event.getDistance() - 3.0f) * event.getDamageMultiplier());
        if (damage > 0)
            hurt(player, DamageSource.f_19315_, damage);
        else
            GameLog.print(player.getScoreboardName() + " took no fall damage");
    }

    /** Damage through LivingHurtEvent and LivingDamageEvent, then off the health. */
    private void hurt(LivingEntity entity, DamageSource source, float amount) {
        // Nothing happens between the two events. Minecraft posts LivingAttackEvent first, then
        // lowers the amount by armor, enchantments, Resistance and absorption after
        // LivingHurtEvent and before LivingDamageEvent.
        LivingHurtEvent hurt = new LivingHurtEvent(entity, source, amount);
        MinecraftForge.EVENT_BUS.post(hurt);
        LivingDamageEvent damage = new LivingDamageEvent(entity, source, hurt.getAmount());
        MinecraftForge.EVENT_BUS.post(damage);
        entity.m_21153_(entity.m_21223_() - damage.getAmount());
        GameLog.print(entity.m_7755_().getString() + " took " + damage.getAmount() + " damage, health " + entity.m_21223_()
                + (entity.m_21223_() <= 0 ? " (died)" : ""));
    }

    private void attack(ServerPlayer player, String mobId, float amount, boolean projectile) {
        EntityType<?> type = Registry.f_122826_.m_7745_(new ResourceLocation(mobId));
        if (type == null || !(type.m_20615_(player.m_183503_()) instanceof LivingEntity mob))
            throw new IllegalArgumentException("unknown mob " + mobId);
        mob.m_6034_(player.m_20185_() + 1, player.m_20186_(), player.m_20189_());
        // Only LivingHurtEvent is posted. The mob is never added to the world and its health is
        // left unchanged, unlike a real hit in Minecraft.
        LivingHurtEvent event = new LivingHurtEvent(mob, new DamageSource(projectile ? "arrow" : "player", player, projectile), amount);
        MinecraftForge.EVENT_BUS.post(event);
        GameLog.print(player.getScoreboardName() + " hits " + mobId + " for " + event.getAmount());
    }

    private static void stat(ServerPlayer player, String typeId, String statId, int amount) {
        StatType<?> type = Registry.f_122867_.m_7745_(new ResourceLocation(typeId));
        if (type == null)
            throw new IllegalArgumentException("unknown stat type " + typeId);
        raise(player, type, new ResourceLocation(statId), amount);
    }

    private static <T> void raise(ServerPlayer player, StatType<T> type, ResourceLocation id, int amount) {
        T value = type.m_12893_().m_7745_(id);
        if (value == null)
            throw new IllegalArgumentException("unknown stat " + id);
        player.m_8951_().increment(type.m_12902_(value), amount);
    }

    private void spawn(String[] w) {
        EntityType<?> type = Registry.f_122826_.m_7745_(new ResourceLocation(w[1]));
        Entity entity = type == null ? null : type.m_20615_(server.m_129783_());
        if (entity == null)
            throw new IllegalArgumentException("unknown entity type " + w[1]);
        entity.m_6034_(Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
        if (entity instanceof Animal animal && w.length > 5)
            animal.m_146762_(Integer.parseInt(w[5]));
        server.m_129783_().m_7967_(entity);
    }

    /** After a death: a new player object that holds the old one's PlayerPersisted compound, as in Forge. */
    private void respawn(ServerPlayer old) {
        ServerLevel level = server.m_129783_();
        ServerPlayer player = new ServerPlayer(server, level, old.getScoreboardName());
        player.m_20084_(old.m_142081_());
        placeAtSpawn(player);
        player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
        level.m_6907_().set(level.m_6907_().indexOf(old), player);
        // Only Clone is posted here. Forge also posts PlayerRespawnEvent once the new player is in
        // the world.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, true));
        GameLog.print(player.getScoreboardName() + " respawned");
    }

    private static void show(ServerPlayer player) {
        GameLog.print("data: " + player.getPersistentData());
        for (AttributeInstance attribute : player.m_21204_().all())
            GameLog.print("attribute " + attribute.m_22099_().getRegistryName() + " = " + attribute.m_22135_()
                    + (attribute.m_22122_().isEmpty() ? "" : " " + attribute.m_22122_()));
        player.m_21220_().forEach(effect -> GameLog.print("effect " + effect));
        GameLog.print("holds " + player.m_21120_(InteractionHand.MAIN_HAND) + ", health " + player.m_21223_()
                + ", at " + player.m_20185_() + " " + player.m_20186_() + " " + player.m_20189_());
    }

    /** The client's lines; false for a line that is none of them. */
    private boolean client(String[] w) {
        var screen = minecraft.f_91080_;
        switch (w[0]) {
            case "key" -> {
                char letter = Character.toUpperCase(w[1].charAt(0));
                if (w[1].length() != 1 || letter < 'A' || letter > 'Z')
                    return false;
                net.minecraft.client.KeyMapping.m_90835_(InputConstants.Type.KEYSYM.m_84895_(org.lwjgl.glfw.GLFW.GLFW_KEY_A + letter - 'A'));
            }
            case "screen" -> {
                if (screen == null) {
                    GameLog.print("no screen is open");
                    return true;
                }
                // The second of two frames is printed: a game renders on, so widgets that follow
                // others show where they settled.
                int mouseX = w.length > 2 ? Integer.parseInt(w[1]) : -1, mouseY = w.length > 2 ? Integer.parseInt(w[2]) : -1;
                screen.m_6305_(new PoseStack(), mouseX, mouseY, 0);
                PoseStack poseStack = new PoseStack();
                screen.m_6305_(poseStack, mouseX, mouseY, 0);
                GameLog.print("screen " + screen.getTitle().getString());
                poseStack.lines().forEach(l -> GameLog.print("  " + l));
            }
            case "click" -> {
                if (screen != null) {
                    screen.m_6375_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
                    screen.m_6348_(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0);
                }
            }
            case "scroll" -> {
                if (screen != null)
                    screen.m_6050_(0, 0, Double.parseDouble(w[1]));
            }
            case "drag" -> {
                if (screen != null) {
                    double x = Double.parseDouble(w[1]), y = Double.parseDouble(w[2]), dx = Double.parseDouble(w[3]), dy = Double.parseDouble(w[4]);
                    screen.m_6375_(x, y, 0);
                    screen.m_7979_(x + dx, y + dy, 0, dx, dy);
                    screen.m_6348_(x + dx, y + dy, 0);
                }
            }
            case "close" -> {
                if (screen != null)
                    screen.m_7379_();
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
