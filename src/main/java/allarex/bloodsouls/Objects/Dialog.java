package allarex.bloodsouls.Objects;

/**
 * Holds only data; the four arrays stay null until a caller assigns them.
 */
public class Dialog {

	public String[] dialoglines;            // Dialog Strings
	public String[] answers;                    // ...also Strings...
	public int[] actions;                        // ...which one triggers which action...
	public int[] actionnrs;                    // ...parameter for the action, if it needs one
}
