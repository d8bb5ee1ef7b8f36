package unnamed;

/**
 * Builds display text for a skill from its level array and experience total.
 */
public interface TextFormatter {

    String formatPrimary(SkillType skill, int[] levels, long experience);

    String formatSecondary(SkillType skill, int[] levels, long experience);
}
