package unnamed;

/**
 * One step of a walk, as a direction code from 0 to 7 (see EntityContext.applyDirectionStep for
 * the offset of each). The code is stored encoded and read as direction * -1874440811.
 */
public class StepDirection {

    int direction;

    StepDirection(int direction) {
        this.direction = direction * 1189975485;
    }
}
