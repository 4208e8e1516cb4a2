/*
 * Schedules and runs tasks against a shared concurrency budget. TaskExecutor.start spends a budget
 * unit and marks a Task2 PROGRESS. It then hands a BlockingTask to App.backgroundExecutor, or
 * calls an AsyncTask2's run with a RunCallback that records the outcome and returns the unit for
 * retryable tasks. ChainTask, SequenceTask and ParallelTask are composite AsyncTask2s that spend
 * no unit themselves, so only their children compete for the budget. The manager keeps the
 * scheduled tasks, tells TaskListeners about changes, and reposts flushRunnable after a 500 ms
 * delay whenever the list changes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class TaskManager {
	/**
	 * Thirty seconds expressed in milliseconds, that is 30000.
	 */
	public static final long TIMEOUT = TimeUnit.SECONDS.toMillis(30L);
	public static final TaskExecutor DEFAULT_RUNNER;
	@NonNull public final PrioritySlots priorities;
	public long lastEndTime;
	public long lastStartTime;
	/**
	 * One shared instance, so that requestSave's cancelOnMainThread can remove a post that is
	 * still pending.
	 */
	public final ActionRunnable flushRunnable = new ActionRunnable(this, 4);
	@NonNull public final ListenerList<TaskListener> listeners = new ListenerList<>();
	@NonNull public final TaskExecutor config;
	/**
	 * The head holds the newest or most recently rescheduled task, because schedule pushes and
	 * moves tasks to the front; cancel searches this list by id.
	 */
	@NonNull public final LinkedList<Task2<?>> tasks = new LinkedList<>();
	@Nullable public static TaskManager instance;

	static {
		// A fresh budget has remaining 0, so nothing could start. Setting it to 3 allows three
		// units in use at once, and getInstance, ChainTask and ParallelTask's default constructor
		// all draw from this one DEFAULT_RUNNER budget.
		ConcurrencyBudget budget = new ConcurrencyBudget();
		budget.remaining = 3;
		DEFAULT_RUNNER = new TaskExecutor(budget);
	}

	public TaskManager(@NonNull TaskExecutor config) {
		this.config = config;
		priorities = new PrioritySlots();
		// Each manager that is constructed adds its own TaskManagerObserver to
		// App.networkMonitor().
		App.networkMonitor().addListener(new TaskManagerObserver(this));
	}

	/**
	 * Synchronized so that concurrent first calls create only one manager; every later call
	 * returns that same instance.
	 */
	@NonNull
	public static synchronized TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager(DEFAULT_RUNNER);
		}
		return instance;
	}

	/**
	 * Returns a file in the "tasks_tmp" cache directory named from the task id, so id "abc" gives
	 * "task-abc". It creates the file empty when absent, so a given task maps to the same file
	 * every time. Returns null when the directory is null or creating the file throws IOException.
	 */
	@Nullable
	public static File getTempFile(@NonNull Task2 task) {
		File dir = FileUtils.getCacheDirectory("tasks_tmp");
		if (dir != null) {
			File file = new File(dir, "task-" + task.taskId);
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				return file;
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Count of further budget-consuming starts allowed. TaskExecutor.start and ChainTask.runFrom
	 * take one away, and release adds one back.
	 */
	public static final class ConcurrencyBudget {
		public int remaining;

		public final void release() {
			remaining++;
		}
	}

	/**
	 * Runs parent first, then each ChainStep in list order, feeding every step the previous
	 * result; the chain's result is the last step's result.
	 */
	public static class ChainTask<T> extends Task2.AsyncTask2<T> {
		@NonNull public final LinkedList<Task2.ChainStep<?, ?>> chain;
		@NonNull public final TaskExecutor runner = DEFAULT_RUNNER;
		@NonNull
		public final Task2<?> parent;

		/**
		 * Returning false means TaskExecutor.start spends no unit on the chain itself and
		 * RunCallback returns none; only the parent and the steps use the budget. SequenceTask and
		 * ParallelTask do the same.
		 */
		@Override
		public final boolean isRetryable() {
			return false;
		}

		@Override
		@Nullable
		public final T getResult() {
			if (status == COMPLETE) {
				return (T) chain.getLast().result;
			}
			return null;
		}

		/**
		 * Both pause methods set the chain's state first, then updateStatus pauses whichever part
		 * is running.
		 */
		@Override
		public final void manualPause() {
			status = MANUAL_PAUSE;
			updateStatus();
		}

		@Override
		public final void pause() {
			status = PAUSE;
			updateStatus();
		}

		@Override
		public void run(@NonNull TaskCallback<T> callback) {

			Task2<?> task = parent;

			// A parent that is already COMPLETE is not rerun; the chain starts from its stored
			// result, null included.
			if(task.status == COMPLETE){
				runFrom((Task2.ChainStep) chain.get(0), task.getResult(), callback);
			}else
			if(! (status == PAUSE || status == MANUAL_PAUSE)){
				// Forwards the parent's events, except that the parent's result starts the first
				// step with that value instead of finishing the chain.
				TaskCallback wrapper = new TaskCallback() {
					public final void onProgress(){
						callback.onProgress();
					}
					public final void onResult(Object r){
						Task2.ChainStep first = chain.get(0);
						runFrom(first, r, callback);
						// When the chain was started by TaskExecutor.start, an outer RunCallback
						// sets COMPLETE if runFrom finished the chain synchronously. So progress
						// is reported only while steps are still pending.
						if(status == PROGRESS){
							callback.onProgress();
						}
					}
					public final void onError(@NonNull Exception exception) {
						// Errors that arrive after the chain is paused or failed are not
						// forwarded.
						if(! (status == PAUSE || status == MANUAL_PAUSE || status == FAIL)) {
							callback.onError(exception);
						}
					}
					public final void onPause() {
						callback.onPause();
					}
					public final void onStart(){

					}
				};
				runner.start(task, wrapper);
			}
		}

		/**
		 * Runs the chain starting at task, with value as its input. It first counts COMPLETE steps
		 * and reports the last step's result once all of them are complete. A step that is already
		 * COMPLETE is skipped and its stored result is passed on. Any other step is published with
		 * value and run, and its result continues at the following step. Example with steps A, B,
		 * C where B is already COMPLETE: A runs, and its result reaches B, which is skipped. C
		 * then gets B's stored result, and after C the next step is null. The count then reaches
		 * 3, which ends the chain.
		 */
		public final <V, K> void runFrom(@Nullable Task2.ChainStep<V, ?> task, @Nullable V value, @NonNull final TaskCallback<T> callback) {

			int j = 0;
			LinkedList<Task2.ChainStep<?, ?>> chain = this.chain;
			Iterator<Task2.ChainStep<?, ?>> iterator = chain.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().status == COMPLETE) {
					j++;
				}
			}
			if (j == chain.size()) {
				callback.onResult((T) chain.getLast().result);
				return;
			}
			// A null task while some steps are still incomplete starts nothing.
			if(task == null || task.status != COMPLETE){
				if(! (status == PAUSE || status == MANUAL_PAUSE) && task != null){

					TaskCallback afterDependent = new TaskCallback() {
						public final void onProgress(){
							callback.onProgress();
						}
						public final void onResult(@Nullable Object r){
							// RunCallback marks the step COMPLETE before this runs, so the
							// recursive call counts it. An index below 0, or the last index,
							// yields null, which leads to the completion check.
							int i = chain.indexOf(task);
							Task2.ChainStep newTask = null;
							if (i >= 0 && ++i != chain.size()) {
								newTask = chain.get(i);

							}
							runFrom(newTask, r, callback);
							if(status == PROGRESS){
								callback.onProgress();
							}
						}
						public final void onError(@NonNull Exception exception) {
							if (status != PAUSE && status != MANUAL_PAUSE && status != FAIL) {
								callback.onError(exception);
							}
						}
						public final void onPause() {
							callback.onPause();
						}
						public final void onStart(){

						}
					};
					TaskExecutor was = this.runner;
					ConcurrencyBudget ub = was.budget;
					// Steps are run directly rather than through TaskExecutor.start, so the budget
					// check is repeated here. With no units left, the step is paused and the pause
					// is forwarded.
					if (ub.remaining <= 0) {
						task.pause();
						afterDependent.onPause();
						return;
					}
					// An UploadLevelDataTask step takes no unit, matching its false isRetryable,
					// under which RunCallback gives none back.
					if (!((task instanceof LevelUploadTasks.UploadLevelDataTask))) {
						ub.remaining--;
					}
					// publish marks the step PROGRESS and stores its input before run starts, so
					// the step is not counted as ready while it runs.
					task.publish(value);
					task.run(value, new RunCallback(was, task, afterDependent));
				}
			}else {
				// The step is already COMPLETE, so the next step receives this step's stored
				// result instead of value.
				int i = chain.indexOf(task);
				Task2.ChainStep newTask = null;
				if (i >= 0 && ++i != chain.size()) {
					newTask = chain.get(i);
				}
				runFrom(newTask, task.result, callback);
			}
		}

		/**
		 * When the parent is in PROGRESS, only the parent is paused; otherwise PauseIfInProgress
		 * is applied to each step.
		 */
		public final void updateStatus() {
			Task2<?> task = parent;
			if (task.status == PROGRESS) {
				task.pause();
				return;
			}
			LinkedList<Task2.ChainStep<?, ?>> chain = this.chain;
			CollectionUtils2.forEachItem(chain, new PauseIfInProgress());

		}

		/**
		 * Takes the id, priority and status explicitly and starts with a null result; the varargs
		 * steps are copied into a new list.
		 */
		public ChainTask(@NonNull String taskId, int priority, @NonNull int status, @NonNull Task2<?> parent,
						 @NonNull Task2.ChainStep<?, ?>... chain) {
			super(priority, status, null, taskId);
			this.parent = parent;
			this.chain = new LinkedList<>(Arrays.asList(chain));
		}

		/**
		 * Gets a random id, priority 0 and IDLE from Task2's no-argument constructor.
		 */
		public ChainTask(@NonNull Task2<?> parent, @NonNull Task2.ChainStep<?, ?>...chain) {
			super(0);
			this.parent = parent;
			this.chain = new LinkedList<>(Arrays.asList(chain));
		}
	}

	/**
	 * Runs its tasks one at a time. Each runNext call starts the first ready task in list order,
	 * and the result lists every task's result in that same order.
	 */
	public static class SequenceTask extends Task2.AsyncTask2 {
		@NonNull public LinkedList tasks;
		@NonNull public TaskExecutor runner;

		@Override
		public final boolean isRetryable() {
			return false;
		}

		/**
		 * Null unless COMPLETE; a complete sequence of two tasks with results x and y gives [x,
		 * y].
		 */
		@Override
		@Nullable public final Object getResult() {
			List<Object> list = null;
			if (status == COMPLETE) {
				Collection<?> collection = tasks;
				list = new ArrayList<>(collection.size());
				Iterator<?> iterator = collection.iterator();
				while (iterator.hasNext()) {
					list.add(((Task2)iterator.next()).getResult());
				}
			}
			return list;
		}

		/**
		 * Children in PROGRESS get PAUSE rather than MANUAL_PAUSE, so they stay ready for a later
		 * runNext. ParallelTask does the same.
		 */
		@Override
		public final void manualPause() {
			status = MANUAL_PAUSE;
			Collection<Task2<?>> collection = tasks;
			Iterator<Task2<?>> iterator = collection.iterator();

			while (iterator.hasNext()) {
				final Task2<?> task = iterator.next();
				if(task.status == PROGRESS){
					task.pause();
				}
			}
		}

		@Override
		public final void pause() {
			status = PAUSE;
			Collection<Task2<?>> collection = tasks;
			Iterator<Task2<?>> iterator = collection.iterator();

			while (iterator.hasNext()) {
				final Task2<?> task = iterator.next();
				if(task.status == PROGRESS){
					task.pause();
				}
			}
		}

		@Override
		public final void run(@NonNull TaskCallback callback) {
			LinkedList chain = tasks;
			// callback must be a RunCallback, as TaskExecutor.start supplies; any other type
			// throws ClassCastException. An empty list hands callback to a TaskRunnable7 posted to
			// the main thread instead of calling it here.
			if(chain.isEmpty()) {
				ThreadUtils.postToMainThread(new TaskRunnable7((RunCallback) callback, 9));
				return;
			}
			runNext((RunCallback) callback);

		}

		/**
		 * Reports the ordered result list once every task is COMPLETE. Otherwise, unless paused,
		 * it starts the first ready task with a SequenceTaskCallback. When no task is ready, for
		 * example while one is still PROGRESS, nothing starts.
		 */
		public final void runNext(@NonNull final RunCallback callback) {

			LinkedList<Task2<?>> chain = tasks;
			int dst = 0;

			for (Task2<?> task : chain) {
				if (task.status == COMPLETE) {
					dst++;
				}
			}
			if(dst == chain.size()){
				List<Object> result = new ArrayList<>(chain.size());
				for (Task2<?> task : chain) {
					result.add(task.getResult());
				}
				callback.onResult(result);
				return;
			}
			if (!(status == PAUSE || status == MANUAL_PAUSE)) {

				Iterator<Task2<?>> iterator = chain.iterator();
				Task2<?> task;
				do {
					if(!iterator.hasNext()) {
						task = null;
						break;
					}
					task = iterator.next();
				} while(!task.isReady());

				if(task == null) {
					return;
				}

				SequenceTaskCallback rs = new SequenceTaskCallback(this, callback);
				runner.start(task, rs);
			}
		}

		public SequenceTask() {
			super(0);
		}

		public SequenceTask(int priority, int status, Object result, String taskId) {
			super(priority, status, result, taskId);
		}
	}

	/**
	 * Starts as many ready children at once as the budget and the per-priority slots allow.
	 */
	public static class ParallelTask extends Task2.AsyncTask2 {
		@NonNull public final LinkedList tasks;
		public final PrioritySlots slots;
		@NonNull public final TaskExecutor runner;

		@Override
		public final boolean isRetryable() {
			return false;
		}

		@Override
		@Nullable
		public final Object getResult() {
			List<Object> result = null;
			if (status == COMPLETE) {
				Collection<Task2<?>> tasks = this.tasks;
				result = new ArrayList<>(tasks.size());
				for (Task2<?> task : tasks) {
					result.add(
						task.getResult());
				}
			}
			return result;
		}

		@Override
		public final void fail() {
			status = FAIL;
		}

		@Override
		public final void manualPause() {
			status = MANUAL_PAUSE;
			Collection<Task2<?>> tasks = this.tasks;
			Iterator<Task2<?>> iterator = tasks.iterator();

			while (iterator.hasNext()) {
				final Task2<?> task = iterator.next();
				if(task.status == PROGRESS){
					task.pause();
				}
			}
		}

		@Override
		public final void pause() {
			status = PAUSE;
			final Collection<Task2<?>> tasks = this.tasks;
			Iterator<Task2<?>> iterator = tasks.iterator();

			while (iterator.hasNext()) {
				final Task2<?> task2 = iterator.next();
				if(task2.status == PROGRESS){
					task2.pause();
				}
			}
		}

		@Override
		public final void run(@NonNull TaskCallback callback) {
			final Collection<Task2<?>> tasks = this.tasks;
			if(tasks.isEmpty()) {
				ThreadUtils.postToMainThread(new TaskRunnable7((RunCallback) callback, 9));
				return;
			}
			runNext((RunCallback) callback);

		}

		/**
		 * Reports the results in list order once every task is COMPLETE. Otherwise, unless paused,
		 * it loops: it picks the first task that is ready and whose priority has a free slot,
		 * starts it, and acquires that slot. start sets PROGRESS on the task, so later passes skip
		 * it. The loop ends when no task qualifies, or when start returns false because the budget
		 * is spent; start has then paused that task and no slot is taken. Example: with 3 units
		 * left and four qualifying retryable tasks, three start and the fourth is paused.
		 */
		public final void runNext(@NonNull final RunCallback callback) {

			final Collection<Task2<?>> tasks = this.tasks;
			int dst = 0;
			Iterator<Task2<?>> itr0 = tasks.iterator();

			while (itr0.hasNext()) {
				if (itr0.next().status == COMPLETE) {
					dst++;
				}
			}

			if(dst == tasks.size()) {
				final List<Object> result = new ArrayList<>(tasks.size());
				Iterator<Task2<?>> itr1 = tasks.iterator();

				while (itr1.hasNext()) {
					result.add(
						itr1.next().getResult());
				}
				callback.onResult(result);
				return;
			}
			if (status == PAUSE || status == MANUAL_PAUSE) {
				return;
			}
			Task2<?> task;
			while (true) {

				final PrioritySlots slots = this.slots;
				itr0 = tasks.iterator();

				do {
					if (!itr0.hasNext()) {
						task = null;
						break;
					}
					task = itr0.next();
				} while (!(task.isReady() && slots.isAvailable(task.priority)));

				if (task == null)
					return;
				ParallelTaskCallback rs = new ParallelTaskCallback(this, callback);
				if (!this.runner.start(task, rs)) {
					return;
				}
				slots.acquire(task.priority);

			}
		}

		/**
		 * Adds each child's priority to slots, one add per child, before any run.
		 */
		public ParallelTask(Task2<?>...tasks) {
			super(0);
			this.tasks = new LinkedList<>(Arrays.asList(tasks));
			this.runner = DEFAULT_RUNNER;
			this.slots = new PrioritySlots();
			Iterator<Task2<?>> itr0 = this.tasks.iterator();
			while(itr0.hasNext()) {
				this.slots.add(itr0.next().priority);
			}
		}

		public ParallelTask(@NonNull String taskId,
							int priority,
							@NonNull int status,
							@Nullable TaskExecutor runner,
							@NonNull Task2...tasks) {
			super(priority, status, null, taskId);
			this.runner = (runner != null ? runner : DEFAULT_RUNNER);
			this.tasks = new LinkedList(
				Arrays.asList(tasks));
			this.slots = new PrioritySlots();

			Iterator<Task2<?>> itr0 = this.tasks.iterator();

			while(itr0.hasNext()) {
				this.slots.add(itr0.next().priority);
			}
		}
	}

	public interface TaskListener {
		void onTaskChanged(Task2<?> task);
	}

	/**
	 * Starts tasks against one ConcurrencyBudget, which may be shared with other executors and
	 * chains.
	 */
	public static final class TaskExecutor {
		public final ConcurrencyBudget budget;

		/**
		 * Returns false when the budget has no units, after pausing the task and sending onPause;
		 * otherwise it returns true. A BlockingTask takes a unit unless it is an
		 * UploadLevelDataTask, is set to PROGRESS, and then goes to App.backgroundExecutor through
		 * ActionRunnable10. An AsyncTask2 takes a unit only if it is retryable and is then run on
		 * the calling thread with a RunCallback.
		 */
		public final <T> boolean start(
			@NonNull final Task2<T> task2, @NonNull final TaskCallback<T> callback) {

			ConcurrencyBudget ub = budget;

			if(ub.remaining <= 0){
				task2.pause();
				callback.onPause();
				return false;
			}
			if(task2 instanceof Task2.BlockingTask){
				if(!(task2 instanceof LevelUploadTasks.UploadLevelDataTask)) {
					ub.remaining--;
				}
				task2.status = Task2.PROGRESS;
				callback.onStart();
				Task2.BlockingTask<T> task = (Task2.BlockingTask<T>) task2;
				// Does the same bookkeeping as RunCallback: it records the result and the status
				// before forwarding, so the receiver already sees COMPLETE or FAIL.
				TaskCallback<T> wrapper = new TaskCallback<T>() {
					public final void onProgress() {
						task2.status = Task2.PROGRESS;
						callback.onProgress();
					}
					public final void onResult(@Nullable T r) {
						Task2<T> task = task2;
						if (task.isRetryable()) {
							ub.release();
						}
						task.result = r;
						task.status = Task2.COMPLETE;
						callback.onResult(r);
					}
					public final void onError(@NonNull Exception exception) {
						Task2<T> task = task2;
						if (task.isRetryable()) {
							ub.release();
						}
						task.fail();
						callback.onError(exception);
					}
					public final void onPause() {
						task2.pause();
						callback.onPause();
					}
					public final void onStart(){

					}
				};
				App.backgroundExecutor.execute(new ActionRunnable10(3, task, wrapper));
			}else if(task2 instanceof Task2.AsyncTask2){
				if(task2.isRetryable()){
					ub.remaining--;
				}
				task2.status = Task2.PROGRESS;
				callback.onStart();
				((Task2.AsyncTask2<T>) task2).run(new RunCallback(this, task2, callback));
			}else if(task2 instanceof Task2.ChainStep){

			}

			return true;
		}

		public TaskExecutor(ConcurrencyBudget budget) {
			this.budget = budget;
		}
	}

	/**
	 * Base of all tasks: id, priority, status code and result. isReady accepts IDLE, PAUSE and
	 * FAIL, so only those can be picked by the runNext loops; PROGRESS, MANUAL_PAUSE, COMPLETE and
	 * CANCEL are skipped.
	 */
	public static abstract class Task2<T>{
		public static final int CANCEL = 7;
		public static final int COMPLETE = 5;
		public static final int FAIL = 6;
		public static final int IDLE = 1;
		public static final int MANUAL_PAUSE = 4;
		public static final int PAUSE = 3;
		public static final int PROGRESS = 2;

		public final String taskId;
		public final int priority;
		@NonNull
		public int status;
		@Nullable
		public T result;

		/**
		 * A fresh task gets a random UUID as its id, priority 0 and IDLE.
		 */
		public Task2() {
			this.taskId = UUID.randomUUID().toString();
			this.priority = 0;
			this.status = IDLE;
		}

		/**
		 * Drives budget bookkeeping: a retryable task has its unit returned on a result or an
		 * error. Here only UploadLevelDataTask gives false, and the composite tasks override this
		 * method.
		 */
		public boolean isRetryable() {
			return ! (this instanceof LevelUploadTasks.UploadLevelDataTask);
		}

		@Nullable public T getResult(){
			return result;
		}

		/** What every stored step of a task starts with: its id, priority and status (stored as TaskJsonCodec.toOrdinal gives it). */
		@NonNull
		public final org.json.JSONObject stepJson() throws org.json.JSONException {
			return new org.json.JSONObject().put("id", taskId).put("priority", priority).put("status", TaskJsonCodec.toOrdinal(status));
		}

		public final boolean isReady() {
			int stat = status;
			return stat == IDLE || stat == PAUSE || stat == FAIL;
		}

		/** Stopped without finishing and not by the user: paused by the manager or failed. */
		public final boolean isInterrupted() {
			return status == PAUSE || status == FAIL;
		}

		public void fail() {
			status = FAIL;
		}

		public void manualPause() {
			status = MANUAL_PAUSE;
		}
		public void pause(){
			status = PAUSE;
		}

		/**
		 * True only for PostUploadTask instances, unless a subclass overrides it.
		 */
		public boolean requiresMainThread() {
			return this instanceof PostUploadTask;
		}

		/**
		 * Example: priority 2, class Foo, id x, status 5 and no result print as Task{priority=2,
		 * cls='Foo, id='x', mStatus=COMPLETE, mResult=null}; a status code outside the constants
		 * prints null.
		 */
		@Override
		public final String toString() {

			StringBuilder r0 = new StringBuilder("Task{priority=").append(
				priority)
				.append(", cls=\'")
				.append(this.getClass().getSimpleName())
				.append(", id=\'")
				.append(taskId)
				.append(
					"\'")
				.append(", mStatus=");
			String s = "null";
			switch(status){
				case IDLE:
					s = "IDLE";
					break;
				case PROGRESS:
					s = "PROGRESS";
					break;
				case PAUSE:
					s = "PAUSE";
					break;
				case MANUAL_PAUSE:
					s = "MANUAL_PAUSE";
					break;
				case CANCEL:
					s = "CANCEL";
					break;
				case COMPLETE:
					s = "COMPLETE";
					break;
				case FAIL:
					s = "FAIL";
					break;
			}
			r0.append(s).append(", mResult=").append(result).append('}');
			return r0.toString();
		}

		/**
		 * The result is cast to T unchecked, so a value of the wrong type fails only when it is
		 * later read as T.
		 */
		public Task2(int priority, @NonNull int status, @Nullable Object result, @NonNull String taskId) {
			super();
			this.taskId = taskId;
			this.priority = priority;
			this.status = status;
			this.result = (T) result;
		}

		/**
		 * A step of a ChainTask: it receives the previous result through publish, then runs and
		 * reports through the RunCallback it is given.
		 */
		public static abstract class ChainStep<V, T> extends Task2<T> {
			public V value;

			public ChainStep() {
			}

			public void publish(@Nullable V value) {
				status = PROGRESS;
				this.value = value;
			}

			public ChainStep(@NonNull String taskId, int priority, @NonNull int status, @Nullable Object value,
							 @Nullable Object result) {
				super(priority, status, result, taskId);
				this.value = (V) value;
			}

			public abstract void run(Object value, RunCallback callback);

			// The argument is not used; the task keeps the default id and priority.
			public ChainStep(int unused) {
			}
		}

		/**
		 * Its run method is called on the starting thread and reports through the callback it
		 * receives.
		 */
		public static abstract class AsyncTask2<T> extends Task2<T> {
			public AsyncTask2() {
			}

			public abstract void run(TaskCallback<T> callback);

			// The argument is not used; the task keeps the default id and priority.
			public AsyncTask2(int unused) {
			}

			public AsyncTask2(int priority, int status, Object result, String taskId) {
				super(priority, status, result, taskId);
			}
		}

		/**
		 * TaskExecutor.start hands call, through ActionRunnable10, to App.backgroundExecutor
		 * instead of running it on the calling thread.
		 */
		public static abstract class BlockingTask<T> extends Task2<T> {
			public BlockingTask() {
			}

			public abstract T call()
				throws Exception;

			public BlockingTask(int priority, int status, Object result, String taskId) {
				super(priority, status, result, taskId);
			}
		}
	}

	/**
	 * Events for a running task; RunCallback and the executor's wrappers ignore onStart.
	 */
	public interface TaskCallback<T> {
		void onProgress();
		void onResult(@Nullable T r);
		void onError(@NonNull Exception e);
		void onPause();
		void onStart();
	}

	/**
	 * Marks the first task with this id as MANUAL_PAUSE and notifies listeners; isReady rejects
	 * that state, so the runNext loops skip the task. The task stays in tasks, and an unknown id
	 * changes nothing.
	 */
	public final void cancel(@NonNull String id) {
		Task2<?> task = null;
		if(tasks != null) {
			Iterator<Task2<?>> iterator = tasks.iterator();
			while (iterator.hasNext()) {
				Task2<?> candidate = iterator.next();
				if (id.equals(candidate.taskId)) {
					task = candidate;
					break;
				}
			}
		}
		if (task != null) {
			task.manualPause();
			notifyListeners(task);
		}
	}

	/**
	 * Calls onTaskChanged with task on each listener that the MultiListener iterator yields.
	 */
	public final void notifyListeners(@NonNull Task2<?> task) {
		ListenerList<TaskListener> listeners = this.listeners;
		ListenerList.ListenerIterator itr = MultiListener.createInstance(listeners, listeners);
		while(itr.hasNext()) {
			((TaskListener) itr.next()).onTaskChanged(task);
		}
	}

	/**
	 * A new task has its priority added to priorities, goes to the head of tasks and is announced
	 * to listeners. A task that is already present is only moved to the head, with no listener
	 * call and no second priority add. requestSave runs in both cases.
	 */
	public final void schedule(@NonNull Task2<?> task) {
		LinkedList<Task2<?>> list = tasks;
		if (list.indexOf(task) < 0) {
			int i = task.priority;
			priorities.add(i);
			list.push(task);
			notifyListeners(task);
		} else {
			list.remove(task);
			list.add(0, task);
		}
		requestSave();
	}

	public final void requestSave() {
		ActionRunnable runnable = flushRunnable;
		// Restart the delay on every change so that bursts are handled once.
		ThreadUtils.cancelOnMainThread(runnable);
		ThreadUtils.postToMainThreadDelayed(runnable, 500L);
	}
}
