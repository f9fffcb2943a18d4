// Stand-in for Play services' task listener: told when a task is complete.
package c.b.b.b.h;

public interface OnCompleteListener<T> {
    void onComplete(h_2<T> task);
}
