/*
 * Names the kinds of answer a driver message can expect or carry.
 */
package unnamed;

public enum AnswerType
{
	NONE,
	YESNO,
	OK,
	YES,
	NO
}
