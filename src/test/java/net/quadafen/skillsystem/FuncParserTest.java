/*
 * Pins the formula language. eval runs a formula with L set to 3 and T set to 2 and returns a
 * number. fails checks that a bad formula throws FuncParser.ParsingError with a given message once
 * its position prefix is cut. One test builds a parser from a live player's skill functions.
 */
package net.quadafen.skillsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The formula rules that every probability, value, weight and time is written in.
 */
class FuncParserTest {
    private static double eval(String formula) {
        return new FuncParser(formula).eval(Map.of("L", 3.0, "T", 2.0));
    }

    private static void fails(String formula, String message) {
        FuncParser.ParsingError error = assertThrows(FuncParser.ParsingError.class, () -> eval(formula), formula);
        // Cutting the char position lets the messages be compared without counting offsets.
        assertEquals(message, error.getMessage().replaceFirst("^Parsing error at char \\d+: ", ""), formula);
    }

    @Test
    void precedenceAndAssociativity() {
        assertEquals(14, eval("2+3*4"));
        assertEquals(2, eval("8/2/2"));
        assertEquals(2, eval("5-2-1"));
        // The result is -1, not 2, so % keeps the dividend's sign like Java's remainder.
        assertEquals(-1, eval("-7%3"));
        assertEquals(4, eval("2^(1+1)"));
        // ^ binds tighter than *: (2^2)*3 = 12.
        assertEquals(12, eval("2^2*3"));
        assertEquals(-6, eval("2*-3"));
        assertEquals(-4, eval("-(L+1)"));
        assertEquals(7, eval("2*L+T/2"));
    }

    @Test
    void comparisonsAndTheTernary() {
        assertEquals(1, eval("L>=3"));
        assertEquals(0, eval("L>3"));
        assertEquals(1, eval("L<=3"));
        assertEquals(0, eval("L<3"));
        assertEquals(1, eval("L==3"));
        assertEquals(0, eval("L!=3"));
        // Comparisons give 1 or 0, and a nonzero condition picks the first branch: L>2 holds, so
        // the result is T, 2.
        assertEquals(2, eval("L>2?T:0"));
        assertEquals(5, eval("0?1:(1?5:6)"));
    }

    @Test
    void blanksAreSkippedEverywhere() {
        assertEquals(6, eval("2 * 3"));
        assertEquals(4, eval(" L + 1 "));
        assertEquals(2, eval("1 ? 2 : 3"));
        assertEquals(9, eval("$max( 1 , L ) * 3"));
    }

    @Test
    void builtInFunctions() {
        assertEquals(7, eval("$max(1,7,3)"));
        assertEquals(1, eval("$min(4,1,3)"));
        // max accepts one argument: 0-5 is -5, and adding 5 gives 0.
        assertEquals(0, eval("$max(0-5)+5"));
        assertEquals(3, eval("$clamp(5,1,3)"));
        // With low 7 above high 4 the result is 4, as min(max(2,7),4) gives.
        assertEquals(4, eval("$clamp(2,7,4)"));
        assertEquals(2.5, eval("$lerp(0,10,0.25)"));
        // The factor is not clamped: 0 + (10-0)*2 = 20.
        assertEquals(20, eval("$lerp(0,10,2)"));
    }

    @Test
    void skillFunctionsReadThePlayersSkills(@TempDir Path dir) {
        GameTestHelper game = new GameTestHelper(dir, "pack");
        game.run("join Steve", "/skill grant Steve test:walking", "/skill setlevel Steve test:walking 4");
        Util.getSkillNbt(game.player("Steve"), "test:walking").m_128405_("configured_level", 2);
        FuncParser parser = new FuncParser("$hasSkill(\"test:walking\") + 10*$hasSkill(\"test:combat.sword\") + 100*$skillLevel(\"test:walking\")"
                + " + 1000*$effectiveSkillLevel(\"test:walking\") + 10000*$skillTier(\"test:walking\")", Util.functionsFromSkills(game.player("Steve")));
        // Term by term: walking owned gives 1, sword missing 0, level 4 gives 400, configured 2
        // gives 2000, and tier 1 gives 10000, for 12401.
        assertEquals(12401, parser.eval(new HashMap<>()));
        game.game.stop();
    }

    @Test
    void errorsSayWhatIsWrong() {
        fails("1.2.3", "decimal numbers can only have one decimal point!");
        fails("X+1", "parameter X doesn't exist!");
        fails("$nope(1)", "unknown function name 'nope'");
        fails("$max 1", "expected '(', got '1' instead!");
        fails("$max(1;2)", "expected ')', got ';' instead!");
        // Running out of input shows up as the character '\0'.
        fails("(1+2", "expected ')', got '\0' instead!");
        fails("2*", "unexpected symbol '\0'!");
        fails("*2", "unexpected symbol '*'!");
        fails("L+1)", "unexpected symbol ')'!");
        fails("1?2", "expected ':', got '\0' instead!");
        fails("$max(\"a\")", "1st argument has wrong type (java.lang.String instead of java.lang.Double)");
        fails("$clamp(1,2)", "not enough arguments! 3 required, but only 2 given!");
        fails("$lerp(1,2,3,4)", "too many arguments! At most 3 required, but 4 given!");
    }
}
