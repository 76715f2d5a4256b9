/*
 * Holds one city row from the ciudades table: coordinates, region, country and a float offset.
 */
package app.quran;

public final class City
{
	public int id;
	public String name;
	public float latitude;
	public float longitude;
	public String country;
	private String adminCode;
	public String region;
	public float offset;

	/**
	 * Country comes last here, after the offset, which is the order readCity passes the cursor
	 * columns.
	 */
	public City(int i, String n, float lat, float lng, String ac, String r, float off, String c)
	{
		this.id = i;
		this.name = n;
		this.latitude = lat;
		this.longitude = lng;
		this.country = c;
		this.adminCode = ac;
		this.region = r;
		this.offset = off;
	}

	/**
	 * String conversion gives only the city name.
	 */
	public final String toString()
	{
		return name;
	}
}
