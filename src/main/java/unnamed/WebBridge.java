/*
 * Interface joining AppModule and DailyFlagSource, with one shared key constant.
 */
package unnamed;

public abstract interface WebBridge extends AppModule, DailyFlagSource
{
  public static final String key = StringDecoder.decode(new byte[] {}, new byte[] {});
}
