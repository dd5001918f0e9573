/*
 * Contract for queueing, removing and cancelling CacheRequest tasks, and for checking whether the
 * queue is idle.
 */
package unnamed;

public interface TaskQueue {

	/** 加入执行队列 */
    boolean add(CacheRequest request);
    
    /** 删除执行队列 */
    boolean remove(CacheRequest request);
    
    /** 取消任务 */
    void cancel(CacheRequest request);
    
    /** 是否空闲状态 */
    boolean isIdle();
}
