package app.recycler.tasks;

public abstract class RecyclerBase {
}
