package unnamed;

/**
 * Driver state ids. LASTID is the unset default from AbstractDriverState.
 */
public enum StateId
{
	INIT,
	OFFDUTY,
	FREE,
	OCCUPIED,
	STOPPED,
	ERROR,
	SERVICE,
	CONTROL,
	TEST,
	CONNECTING,
	LASTID
}
