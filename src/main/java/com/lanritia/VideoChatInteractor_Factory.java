/*
 * Builds VideoChatInteractor instances from nine dependency sources held in fields. The two create
 * overloads differ only in the source type they accept: one stores d2.c_2 values as given, and the
 * other first passes each h2.a_2 through a.a_2.c. get() reads every source once and hands the nine
 * values to newInstance, which calls the constructor with new. Each get() therefore yields a
 * separate interactor rather than a shared one.
 */
package com.lanritia;

import app.devsettings.DeveloperSettings;
import app.facedetect.FaceDetector2;
import app.state.RecentItems;

import network.NetworkManager2;

import com.chat.api.domain.repository.AuthRepository;
import com.chat.api.domain.repository.DictionaryRepository;
import com.chat.api.domain.repository.NetworkRepository;
import com.chat.api.domain.repository.UserSessionRepository;
import com.syvitra.SharedPreferencesManager;

public final class VideoChatInteractor_Factory implements d2.c_2<VideoChatInteractor> {
  /**
   * All nine source fields are final and are read only in get(), in the same order as the
   * interactor constructor's parameters.
   */
  private final d2.c_2<NetworkManager2> networkManagerProvider;

  private final d2.c_2<UserSessionRepository> userSessionRepositoryProvider;

  private final d2.c_2<AuthRepository> authRepositoryProvider;

  private final d2.c_2<SharedPreferencesManager> sharedPreferencesProvider;

  private final d2.c_2<NetworkRepository> networkRepositoryProvider;

  private final d2.c_2<DictionaryRepository> dictionaryRepositoryProvider;

  private final d2.c_2<FaceDetector2> faceDetectorProvider;

  private final d2.c_2<RecentItems> connectedUsersRepositoryProvider;

  private final d2.c_2<DeveloperSettings> developerModeProvider;

  /**
   * Stores the sources without calling them, so no dependency is produced until get() runs.
   */
  public VideoChatInteractor_Factory(d2.c_2<NetworkManager2> networkManagerProvider,
      d2.c_2<UserSessionRepository> userSessionRepositoryProvider,
      d2.c_2<AuthRepository> authRepositoryProvider,
      d2.c_2<SharedPreferencesManager> sharedPreferencesProvider,
      d2.c_2<NetworkRepository> networkRepositoryProvider,
      d2.c_2<DictionaryRepository> dictionaryRepositoryProvider,
      d2.c_2<FaceDetector2> faceDetectorProvider,
      d2.c_2<RecentItems> connectedUsersRepositoryProvider,
      d2.c_2<DeveloperSettings> developerModeProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.userSessionRepositoryProvider = userSessionRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.dictionaryRepositoryProvider = dictionaryRepositoryProvider;
    this.faceDetectorProvider = faceDetectorProvider;
    this.connectedUsersRepositoryProvider = connectedUsersRepositoryProvider;
    this.developerModeProvider = developerModeProvider;
  }

  public static VideoChatInteractor_Factory create(
      h2.a_2<NetworkManager2> networkManagerProvider,
      h2.a_2<UserSessionRepository> userSessionRepositoryProvider,
      h2.a_2<AuthRepository> authRepositoryProvider,
      h2.a_2<SharedPreferencesManager> sharedPreferencesProvider,
      h2.a_2<NetworkRepository> networkRepositoryProvider,
      h2.a_2<DictionaryRepository> dictionaryRepositoryProvider,
      h2.a_2<FaceDetector2> faceDetectorProvider,
      h2.a_2<RecentItems> connectedUsersRepositoryProvider,
      h2.a_2<DeveloperSettings> developerModeProvider) {
    // Each h2.a_2 argument goes through a.a_2.c in parameter order, and the results fill the same
    // constructor slots that the d2.c_2 overload fills directly. The ninth argument,
    // developerModeProvider, ends up last, matching the interactor constructor.
    return new VideoChatInteractor_Factory(a.a_2.c(networkManagerProvider), a.a_2.c(userSessionRepositoryProvider), a.a_2.c(authRepositoryProvider), a.a_2.c(sharedPreferencesProvider), a.a_2.c(networkRepositoryProvider), a.a_2.c(dictionaryRepositoryProvider), a.a_2.c(faceDetectorProvider), a.a_2.c(connectedUsersRepositoryProvider), a.a_2.c(developerModeProvider));
  }

  /**
   * Calls the interactor constructor directly with dependencies that already exist, so a caller
   * holding the values can skip the sources. The argument order mirrors the constructor.
   */
  public static VideoChatInteractor newInstance(NetworkManager2 networkManager,
      UserSessionRepository userSessionRepository, AuthRepository authRepository,
      SharedPreferencesManager sharedPreferencesManager, NetworkRepository networkRepository,
      DictionaryRepository dictionaryRepository, FaceDetector2 faceDetector,
      RecentItems connectedUsersRepository, DeveloperSettings developerMode) {
    return new VideoChatInteractor(networkManager, userSessionRepository, authRepository, sharedPreferencesManager, networkRepository, dictionaryRepository, faceDetector, connectedUsersRepository, developerMode);
  }

  /**
   * Takes sources already of the field type and stores them unchanged, unlike the h2.a_2 overload.
   */
  public static VideoChatInteractor_Factory create(
      d2.c_2<NetworkManager2> networkManagerProvider,
      d2.c_2<UserSessionRepository> userSessionRepositoryProvider,
      d2.c_2<AuthRepository> authRepositoryProvider,
      d2.c_2<SharedPreferencesManager> sharedPreferencesProvider,
      d2.c_2<NetworkRepository> networkRepositoryProvider,
      d2.c_2<DictionaryRepository> dictionaryRepositoryProvider,
      d2.c_2<FaceDetector2> faceDetectorProvider,
      d2.c_2<RecentItems> connectedUsersRepositoryProvider,
      d2.c_2<DeveloperSettings> developerModeProvider) {
    return new VideoChatInteractor_Factory(networkManagerProvider, userSessionRepositoryProvider, authRepositoryProvider, sharedPreferencesProvider, networkRepositoryProvider, dictionaryRepositoryProvider, faceDetectorProvider, connectedUsersRepositoryProvider, developerModeProvider);
  }

  /**
   * Calls get() on each source every time it runs, so a source that returns fresh objects gives
   * each interactor its own instances. If any get() throws, the exception propagates and no
   * interactor is built.
   */
  @Override
  public VideoChatInteractor get() {
    return newInstance(networkManagerProvider.get(), userSessionRepositoryProvider.get(), authRepositoryProvider.get(), sharedPreferencesProvider.get(), networkRepositoryProvider.get(), dictionaryRepositoryProvider.get(), faceDetectorProvider.get(), connectedUsersRepositoryProvider.get(), developerModeProvider.get());
  }
}
