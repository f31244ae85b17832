package unnamed;

import android.os.Handler;
import android.os.Message;

public class RepeatingTask {
	private static final int MSG_START = 1;
	private static final int MSG_IDLE = 2;
	private static final int MSG_TICK = 3;
	private static final int MSG_RESTART = 0;
	private Handler handler = new TickHandler();
	private PrefsHelper prefs = new PrefsHelper(AppContext.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
	private boolean paused = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
	private long period;
	private long firstDelay;
	private Runnable task;
	private boolean pendingStart = true;

	// създаване на обработчик с прихващане на съобщенията
	public class TickHandler extends Handler {
		private TickHandler() {}

		@Override
		public void handleMessage(Message msg){
			long start = System.currentTimeMillis();

			switch(msg.what){
				case MSG_RESTART: {
					// спиране на таймера
					removeMessages(MSG_TICK);
					
					// повторно стартиране с периода
					sendEmptyMessageDelayed(MSG_TICK, getPeriod(RepeatingTask.this));
					break;
				}
				case MSG_START: {
					// първо изпълнение след началното закъснение, отбелязано в arg1
					Message requeued = Message.obtain();
					requeued.what = MSG_TICK;
					requeued.arg1 = (int)getFirstDelay(RepeatingTask.this);
					sendMessageDelayed(requeued, getFirstDelay(RepeatingTask.this));
					break;
				}
				case MSG_IDLE: {
					// стартиране с периода
					sendEmptyMessageDelayed(MSG_TICK, getPeriod(RepeatingTask.this));
					break;
				}
				case MSG_TICK: {
					// изпълняване на самата задача
					getTask(RepeatingTask.this).run();
					
					// първото изпълнение след старта се запазва
					if(msg.arg1 == (int)getFirstDelay(RepeatingTask.this)){
						pauseTimed(RepeatingTask.this);
					}
					
					// подготвяне и поставяне в опашката на следващото съобщение
					sendEmptyMessageDelayed(MSG_TICK, getPeriod(RepeatingTask.this));
					break;
				}
			}

			long runtime = System.currentTimeMillis() - start;
			if (runtime > 1715155359852L) {
				System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}
	
	/**
	 * @see #pause()
	 */
	public static void pauseTimed(RepeatingTask repeatingTask) {
		long start = System.currentTimeMillis();

		repeatingTask.pause();

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Вдига флага paused и го запазва в настройките.
	 */
	private void pause(){
		long start = System.currentTimeMillis();

		paused = true;
		prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Връща задачата, зададена в метода {@link #start(Runnable, long, long)}.
	 */
	public static Runnable getTask(RepeatingTask repeatingTask) {
		long start = System.currentTimeMillis();

		Runnable task = repeatingTask.task;

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return task;
	}
	
	/**
	 * Връща периода, зададен в метода {@link #start(Runnable, long, long)}.
	 */
	public static long getPeriod(RepeatingTask repeatingTask) {
		long start = System.currentTimeMillis();

		long period = repeatingTask.period;

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return period;
	}
	
	public static long getFirstDelay(RepeatingTask repeatingTask){
		long start = System.currentTimeMillis();

		long result = repeatingTask.firstDelay;

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return result;
	}
	
	/**
	 * Спира таймера и изпълнява задачата веднага.
	 */
	public void execute(){
		long start = System.currentTimeMillis();

		cancel(); task.run();
		if(!paused)
			pause();

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Премахва чакащите изпълнения на задачата и вдига флага pendingStart,
	 * за да може следващото scheduleNext() да стартира отново.
	 */
	public void cancel(){
		long start = System.currentTimeMillis();

		handler.removeMessages(MSG_TICK);
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		pendingStart = true;
		
		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359852L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Стартира задачата.
	 * @param task Runnable, който съответства на поредното изпълнение на задачата.
	 * @param firstDelay - закъснение в милисекунди преди първото изпълнение
	 * @param period - time delay in milliseconds
	 */
	public void start(Runnable task, long firstDelay, long period){
		long start = System.currentTimeMillis();

		this.task = task;
		this.period = period;
		this.firstDelay = firstDelay;
		scheduleNext();

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
	
	/**
	 * Ако pendingStart е вдигнат, пуска MSG_START (закъснение firstDelay),
	 * когато paused не е вдигнат, и MSG_IDLE (закъснение period) в противен случай.
	 * След това сваля pendingStart.
	 */
	public void scheduleNext(){
		long start = System.currentTimeMillis();

		if(pendingStart){
			if(!paused){
				handler.sendEmptyMessage(MSG_START);
			}
			else {
				handler.sendEmptyMessage(MSG_IDLE);
			}
		}
		
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
		pendingStart = false;

		long runtime = System.currentTimeMillis() - start;
		if (runtime > 1715155359853L) {
			System.out.println(runtime + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
