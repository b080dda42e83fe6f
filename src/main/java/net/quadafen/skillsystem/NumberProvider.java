/*
 * Holds a number read from JSON as either a fixed constant or an expression string, and writes it
 * back in the same form. getNumber returns the constant directly. For an expression, it evaluates
 * it with FuncParser on each call, using the functions from Util.functionsFromSkills for the
 * player and, when a skill is given, the params from skill.addLevelAndTierParams.
 */
package net.quadafen.skillsystem;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;
import net.quadafen.skillsystem.skills.Skill;

public class NumberProvider {

    private enum Type {
        CONSTANT, FUNCTION
    }

    private final Type type;
    private final double constant;
    /**
     * Only the field that matches type is used; the other holds 0. or an empty string.
     */
    private final String function;

    public NumberProvider(Type type, double constant, String function) {
        this.type = type;
        this.constant = constant;
        this.function = function;
    }

    /**
     * The member must be present, which fromJsonWithDefault checks first. Numbers become constants
     * and strings become expressions, so "5" is a one-number expression; booleans, arrays, objects
     * and JSON null throw JsonSyntaxException.
     */
    public static NumberProvider fromJson(JsonObject json, String memberName) {
        JsonElement element = json.get(memberName);
        if (element.isJsonPrimitive()) {
            if (element.getAsJsonPrimitive().isNumber()) {
                return new NumberProvider(Type.CONSTANT, element.getAsDouble(), "");
            } else if (element.getAsJsonPrimitive().isString()) {
                return new NumberProvider(Type.FUNCTION, 0., element.getAsString());
            }
        }
        throw new JsonSyntaxException("\'" + memberName + "\' is neither a number nor a string!");
    }

    public static NumberProvider fromJsonWithDefault(JsonObject json, String memberName, double default_) {
        if (json.has(memberName)) {
            return fromJson(json, memberName);
        } else {
            return new NumberProvider(Type.CONSTANT, default_, "");
        }
    }

    /**
     * Here a missing member falls back to an expression instead of a constant.
     */
    public static NumberProvider fromJsonWithDefault(JsonObject json, String memberName, String default_) {
        if (json.has(memberName)) {
            return fromJson(json, memberName);
        } else {
            return new NumberProvider(Type.FUNCTION, 0., default_ );
        }
    }

    public double getNumber(ServerPlayer player, @Nullable Skill skill) {
        switch (type) {
            case CONSTANT -> {
                return constant;
            }
            case FUNCTION -> {
                // Nothing is cached: each call builds a new parser and reads the expression again,
                // so a syntax error appears only when the number is requested.
                FuncParser parser = new FuncParser(function, Util.functionsFromSkills(player));
                Map<String, Double> params = new HashMap<>();
                // Without a skill, params stays empty and any parameter name in the expression
                // throws ParsingError.
                if (skill != null) {
                    params = skill.addLevelAndTierParams(params, player);
                }
                return parser.eval(params);
            }
            default -> throw new RuntimeException("(skillsystem) invalid NumberProvider type");
        }
    }

    public JsonElement toJsonElement() {
        switch (type) {
            case CONSTANT -> {
                return new JsonPrimitive(constant);
            }
            case FUNCTION -> {
                return new JsonPrimitive(function);
            }
            default -> throw new RuntimeException("(skillsystem) invalid NumberProvider type");
        }
    }

    /**
     * Constants are written as JSON numbers and expressions as strings, which is what fromJson
     * reads back.
     */
    public void writeToJsonObject(JsonObject json, String memberName) {
        switch (type) {
            case CONSTANT -> json.addProperty(memberName, constant);
            case FUNCTION -> json.addProperty(memberName, function);
            default -> throw new RuntimeException("(skillsystem) invalid NumberProvider type");
        }
    }

    @Override
    public String toString() {
        return "NumberProvider{" +
                (type == Type.FUNCTION ? function : constant) +
                '}';
    }
}
