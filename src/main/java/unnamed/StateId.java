package unnamed;

/**
 * Driver state ids. LASTID is the unset default from DriverState2.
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
