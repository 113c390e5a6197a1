package unnamed;

/**
 * Person in an assignment plan
 */
public class AssignmentPerson
{
    // State
    private String lastName;        // Last name of the person
    private String firstName;       // First name of the person
    private String company;         // Company name
    private int personNumber;       // Id of the assigned person
    private String phone;           // Phone number of the person
    private boolean assigned;       // Person is assigned
    private boolean leader;         // Person is leader
    private boolean driver;         // Person is driver
    private boolean optional;       // Person is optional
    private int sortOrder;          // Person sorting position
    private String note;            // Custom note
    private int stopIndex;          // Stop index that this person relates to
    private int ownerId;            // Owner identifier

    private int order;

    private int rank;

    /**
    * Constructs a new person
    */
    public AssignmentPerson()
    {
        // Every string starts empty rather than null. A default person therefore gives a single
        // space from getFullName, not "null null".
        lastName = "";
        firstName = "";
        company = "";
        personNumber = 0;
        phone = "";
        assigned = false;
        leader = false;
        driver = false;
        optional = false;
        sortOrder = 0;
        note = "";
        stopIndex = 0;
        ownerId = 0;
        order = 0;
        rank = 0;
    }

    /**
     * Constructs a new person
     */
    public AssignmentPerson(String lastName, String firstName, String company, int personNumber, String phone, boolean assigned, boolean leader, boolean driver, boolean optional, int sortOrder, String note, int stopIndex, int ownerId, int order, int rank)
    {
        // Arguments are stored by position, and many neighbouring parameters share a type. A
        // swapped int or boolean still compiles, so keep callers in field order. No value is
        // checked, and null strings are kept as given.
        this.lastName = lastName;
        this.firstName = firstName;
        this.company = company;
        this.personNumber = personNumber;
        this.phone = phone;
        this.assigned = assigned;
        this.leader = leader;
        this.driver = driver;
        this.optional = optional;
        this.sortOrder = sortOrder;
        this.note = note;
        this.stopIndex = stopIndex;
        this.ownerId = ownerId;
        this.order = order;
        this.rank = rank;
    }

    /**
     * Gets last name
     */
    public String getLastName()
    {
        return lastName;
    }

    /**
     * Sets person number
     */
    public void setPersonNumber(int personNumber)
    {
        // This is separate from the owner id. The list adapter matches persons to stops on the
        // owner id only, never on this number.
        this.personNumber = personNumber;
    }

    /**
     * Sets last name
     */
    public void setLastName(String lastName)
    {
        this.lastName = lastName;
    }

    /**
     * Specifies if the person is assigned
     */
    public void setAssigned(boolean assigned)
    {
       this.assigned = assigned;
    }

    /**
     * Gets first name
     */
    public String getFirstName()
    {
        return firstName;
    }

    /**
     * Sets sort order
     */
    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    /**
     * Sets first name
     */
    public void setFirstName(String firstName)
    {
        this.firstName = firstName;
    }

    /**
     * Specifies if the person is a leader
     */
    public void setLeader(boolean leader)
    {
        this.leader = leader;
    }

    /**
     * Gets full name
     */
    public String getFullName()
    {
        // Joins with exactly one space and trims nothing. An empty first name with last name "X"
        // gives " X", and a null part prints as "null".
        return getFirstName() + " " + getLastName();
    }

    /**
     * Sets stop index
     */
    public void setStopIndex(int stopIndex)
    {
        this.stopIndex = stopIndex;
    }

    /**
     * Sets company name
     * @param company Company name
     */
    public void setCompany(String company)
    {
        this.company = company;
    }

    /**
     * Specifies if this person is assigned to drive the vehicle
     */
    public void setDriver(boolean driver)
    {
        this.driver = driver;
    }

    /**
     * Retreives company name
     */
    public String getCompany()
    {
        return company;
    }

    /**
     * Sets owner identifier
     */
    public void setOwnerId(int ownerId)
    {
        // The list adapter compares this id with stop ids to place the person among a leg's
        // departures, transfers and arrivals. If no stop carries this id, the person is left off
        // that leg.
        this.ownerId = ownerId;
    }

    /**
     * Sets phone number
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    /**
     * Specifies if the person is optional
     */
    public void setOptional(boolean optional)
    {
        this.optional = optional;
    }

    /**
     * Gets person number
     */
    public int getPersonNumber()
    {
        return personNumber;
    }

    /**
     * Sets the order
     */
    public void setOrder(int order)
    {
        this.order = order;
    }

    /**
     * Sets custom note
     */
    public void setNote(String note)
    {
        this.note = note;
    }

    /**
     * Gets phone number
     */
    public String getPhone()
    {
        return phone;
    }

    /**
     * Sets the rank
     */
    public void setRank(int rank)
    {
        this.rank = rank;
    }

    /**
     * Specifies if the person is assigned
     */
    public boolean isAssigned()
    {
        return assigned;
    }

    /**
     * Specifies if the person has been selected to lead
     */
    public boolean isLeader()
    {
        return leader;
    }

    /**
     * Specifies if the person is driver
     */
    public boolean isDriver()
    {
        return driver;
    }

    /**
     * Gets if the person is optional
     */
    public boolean isOptional()
    {
        return optional;
    }

    /**
     * Gets sort order
     */
    public int getSortOrder()
    {
        return sortOrder;
    }

    /**
     * Gets the note
     */
    public String getNote()
    {
        return note;
    }

    /**
     * Gets stop index
     */
    public int getStopIndex()
    {
        return stopIndex;
    }

    /**
     * Gets owner identifier
     */
    public int getOwnerId()
    {
        return ownerId;
    }

    /**
     * Gets order
     */
    public int getOrder()
    {
        return order;
    }

    /**
     * Gets the rank
     */
    public int getRank()
    {
        return rank;
    }
}
