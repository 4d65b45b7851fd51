package di;

/** Marks the component that injects {@link com.meltetia.sponge.SpongeApplication}. */
public interface ApplicationInjector {}
